/*
 * Lets Room store a Next object as a JSON string column and parse it back, using a new Gson for
 * each call.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.post.Next;
import com.google.gson.Gson;

public class NextConvertor {
    @TypeConverter
    public static Next fromString(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, Next.class);
    }

    @TypeConverter
    public static String fromNext(Next next) {
        Gson gson = new Gson();
        return gson.toJson(next);
    }
}
