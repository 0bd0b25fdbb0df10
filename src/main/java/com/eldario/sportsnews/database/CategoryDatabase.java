package com.eldario.sportsnews.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldario.sportsnews.models.category.Category;

/**
 * The categories last loaded from the site, read when there is no network. One instance serves
 * the whole process; queries must run off the main thread.
 */
@Database(entities = {Category.class}, version = 1, exportSchema = false)
public abstract class CategoryDatabase extends RoomDatabase {
    private static CategoryDatabase INSTANCE;

    public abstract CategoryDao categoryDao();

    public static synchronized CategoryDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CategoryDatabase.class, "category-database")
                    .build();
        }
        return INSTANCE;
    }
}
