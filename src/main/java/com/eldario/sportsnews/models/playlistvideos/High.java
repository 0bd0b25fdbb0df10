package com.eldario.sportsnews.models.playlistvideos;

import com.google.gson.annotations.SerializedName;

/**
 * The high-resolution thumbnail of a video.
 */
public class High {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
