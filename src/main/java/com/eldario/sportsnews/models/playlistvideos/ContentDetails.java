package com.eldario.sportsnews.models.playlistvideos;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the id the player needs to play the video.
 */
public class ContentDetails {
    @SerializedName("videoId")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
