package com.eldario.sportsnews.models.playlistvideos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the YouTube playlistItems answer. nextPageToken is absent on the last page.
 */
public class MPlaylistVideos {
    @SerializedName("nextPageToken")
    private String nextPageToken;

    @SerializedName("items")
    private List<ItemsItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ItemsItem> getItems() {
        return items;
    }
}
