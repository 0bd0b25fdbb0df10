/*
 * Lets Room store a Content object as a JSON string column and parse it back, using a new Gson for
 * each call.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.post.Content;
import com.google.gson.Gson;

public class ContentConvertor {
    @TypeConverter
    public static Content fromString(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, Content.class);
    }

    @TypeConverter
    public static String fromContent(Content content) {
        Gson gson = new Gson();
        return gson.toJson(content);
    }
}
