/*
 * Lets Room store the Cmb2 object as a JSON string column and parse it back, using a new Gson for
 * each call.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.category.Cmb2;
import com.google.gson.Gson;

public class CmbConvertor {
    @TypeConverter
    public static Cmb2 fromString(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, Cmb2.class);
    }

    @TypeConverter
    public static String fromCmb2(Cmb2 cmb2) {
        Gson gson = new Gson();
        return gson.toJson(cmb2);
    }
}
