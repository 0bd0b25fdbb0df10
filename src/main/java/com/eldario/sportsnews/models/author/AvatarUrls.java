package com.eldario.sportsnews.models.author;

import com.google.gson.annotations.SerializedName;

/**
 * The user's avatar URLs, keyed by size in pixels. Only the 96 px one is read.
 */
public class AvatarUrls {
    @SerializedName("96")
    private String jsonMember96;

    public String get96() {
        return jsonMember96;
    }
}
