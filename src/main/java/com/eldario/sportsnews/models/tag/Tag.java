/*
 * Gson fills these from a wp/v2/tags item and they are read-only here. count is the number of
 * posts carrying the tag, 0 when the key is missing.
 */
package com.eldario.sportsnews.models.tag;

import com.google.gson.annotations.SerializedName;

/**
 * A tag as the site's wp/v2/tags sends it.
 */
public class Tag {
    @SerializedName("id")
    private int id;

    @SerializedName("count")
    private int count;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
