package com.eldario.sportsnews.models.category;

import com.google.gson.annotations.SerializedName;

/**
 * The app's fields on a category: its image, and "on" in hide_category to leave it out of the list.
 */
public class WordroidFields {
    @SerializedName("category_image")
    private String categoryImage;

    @SerializedName("hide_category")
    private String hideCategory;

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getHideCategory() {
        return hideCategory;
    }
}
