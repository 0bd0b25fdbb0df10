/*
 * Stores a Title in Room as its bare rendered text rather than JSON. Reading wraps that text in a
 * new Title, so only the rendered value round-trips.
 */
package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import com.eldario.sportsnews.models.post.Title;

public class TitleConvertor {
    @TypeConverter
    public static Title fromString(String s) {
        Title title = new Title();
        title.setRendered(s);
        return title;
    }

    @TypeConverter
    public static String fromTitle(Title title) {
        return title.getRendered();
    }
}
