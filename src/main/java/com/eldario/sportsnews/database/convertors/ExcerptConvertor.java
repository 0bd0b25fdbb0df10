/*
 * Lets Room store an Excerpt object as a JSON string column and parse it back, using a new Gson
 * for each call.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.post.Excerpt;
import com.google.gson.Gson;

public class ExcerptConvertor {
    @TypeConverter
    public static Excerpt fromString(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, Excerpt.class);
    }

    @TypeConverter
    public static String fromExcerpt(Excerpt excerpt) {
        Gson gson = new Gson();
        return gson.toJson(excerpt);
    }
}
