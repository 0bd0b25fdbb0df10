/*
 * Gson fills one playlist entry: snippet holds what a list row shows and contentDetails the id to
 * play. A field stays null when its key is absent.
 */
package com.eldario.sportsnews.models.playlistvideos;

import com.google.gson.annotations.SerializedName;

/**
 * One video of a playlist page.
 */
public class ItemsItem {
    @SerializedName("snippet")
    private Snippet snippet;

    @SerializedName("contentDetails")
    private ContentDetails contentDetails;

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }
}
