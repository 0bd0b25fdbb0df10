package com.eldario.sportsnews.models.settings;

import com.google.gson.annotations.SerializedName;

/**
 * A short post entry of a section: id, plain title and image URL.
 */
public class PostsItem {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
