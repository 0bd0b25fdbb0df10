package com.eldario.sportsnews.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldario.sportsnews.models.post.Post;

/**
 * The posts saved for offline reading. One instance serves the whole process; queries must run
 * off the main thread.
 */
@Database(entities = {Post.class}, version = 1, exportSchema = false)
public abstract class PostsDatabase extends RoomDatabase {
    private static PostsDatabase INSTANCE;

    public abstract PostsDao postsDao();

    public static synchronized PostsDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PostsDatabase.class, "posts-database")
                    .build();
        }
        return INSTANCE;
    }
}
