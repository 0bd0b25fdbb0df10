/*
 * Gson fills these fields by the annotated keys and offers them read-only. publishedAt stays the
 * raw string, so any parsing or time-zone shift must happen wherever it is read.
 */
package com.eldario.sportsnews.models.playlistvideos;

import com.google.gson.annotations.SerializedName;

/**
 * A video's title, UTC publish time ("2026-12-01T10:00:00Z") and thumbnails.
 */
public class Snippet {
    @SerializedName("title")
    private String title;

    @SerializedName("publishedAt")
    private String publishedAt;

    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
