package com.eldario.sportsnews.models.comment;

import com.google.gson.annotations.SerializedName;

/**
 * The comment author's avatar URLs, keyed by size in pixels. Only the 96 px one is read.
 */
public class AuthorAvatarUrls {
    @SerializedName("96")
    private String jsonMember96;

    public String getJsonMember96() {
        return jsonMember96;
    }
}
