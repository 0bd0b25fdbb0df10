package com.eldario.sportsnews.models.post;

import com.google.gson.annotations.SerializedName;

/**
 * The next post's id, title and slug, as the site sends them with a post. Only stored with the post.
 */
public class Next {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("slug")
    private String slug;
}
