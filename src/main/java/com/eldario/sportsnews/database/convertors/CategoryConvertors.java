/*
 * Lets Room keep a list of CategoriesDetailItem in a single column as a JSON array string, and
 * parse that string back into the list with Gson.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.post.CategoriesDetailItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryConvertors {

    @TypeConverter
    public static List<CategoriesDetailItem> fromString(String s) {
        final Gson gson = new Gson();
        // The TypeToken carries the element type past generic erasure, so Gson builds
        // CategoriesDetailItem objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<CategoriesDetailItem>>() {}.getType();
        return gson.fromJson(s, listType);
    }

    @TypeConverter
    public static String fromArrayList(List<CategoriesDetailItem> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
