package com.eldario.sportsnews.models.post;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a post's categories_detail: the id and name of a category the post is in.
 */
public class CategoriesDetailItem {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
