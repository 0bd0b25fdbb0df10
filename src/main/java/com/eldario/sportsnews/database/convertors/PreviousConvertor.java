/*
 * Lets Room store a Previous object as a JSON string column and parse it back, using a new Gson
 * for each call.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.post.Previous;
import com.google.gson.Gson;

public class PreviousConvertor {
    @TypeConverter
    public static Previous fromString(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, Previous.class);
    }

    @TypeConverter
    public static String fromPrevious(Previous previous) {
        Gson gson = new Gson();
        return gson.toJson(previous);
    }
}
