package com.eldario.sportsnews.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.eldario.sportsnews.models.Notification;

import java.util.List;

@Dao
public interface NotificationsDao {
    @Insert
    void insertNotification(Notification notification);

    /**
     * Newest first: the generated id grows with each insert.
     */
    @Query("SELECT * FROM notifications ORDER BY id DESC")
    List<Notification> getAll();
}
