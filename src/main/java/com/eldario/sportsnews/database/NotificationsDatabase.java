package com.eldario.sportsnews.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldario.sportsnews.models.Notification;

/**
 * The pushes received, as MainApplication stores them. One instance serves the whole process;
 * queries must run off the main thread.
 */
@Database(entities = {Notification.class}, version = 1, exportSchema = false)
public abstract class NotificationsDatabase extends RoomDatabase {
    private static NotificationsDatabase INSTANCE;

    public abstract NotificationsDao notificationsDao();

    public static synchronized NotificationsDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), NotificationsDatabase.class, "notifications-database")
                    .build();
        }
        return INSTANCE;
    }
}
