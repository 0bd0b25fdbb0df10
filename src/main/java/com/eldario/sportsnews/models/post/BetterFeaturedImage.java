package com.eldario.sportsnews.models.post;

import com.google.gson.annotations.SerializedName;

/**
 * The featured image of a post: the full-size source and the smaller thumbnail the lists show.
 */
public class BetterFeaturedImage {
    @SerializedName("source_url")
    private String sourceUrl;

    @SerializedName("post_thumbnail")
    private String postThumbnail;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getPostThumbnail() {
        return postThumbnail;
    }
}
