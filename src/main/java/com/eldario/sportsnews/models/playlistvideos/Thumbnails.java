package com.eldario.sportsnews.models.playlistvideos;

import com.google.gson.annotations.SerializedName;

/**
 * A video's thumbnails; only the high-resolution one is read.
 */
public class Thumbnails {
    @SerializedName("high")
    private High high;

    public High getHigh() {
        return high;
    }
}
