/*
 * Lets Room store a BetterFeaturedImage in one text column as JSON and rebuild it on read, using a
 * new Gson for each conversion in either direction.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.post.BetterFeaturedImage;
import com.google.gson.Gson;

public class BetterFeaturedImageConvertor {
    @TypeConverter
    public static BetterFeaturedImage fromString(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, BetterFeaturedImage.class);
    }

    @TypeConverter
    public static String fromBetterFeaturedImage(BetterFeaturedImage betterFeaturedImage) {
        Gson gson = new Gson();
        return gson.toJson(betterFeaturedImage);
    }
}
