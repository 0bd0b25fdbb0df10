package com.eldario.sportsnews.models.comment;

import com.google.gson.annotations.SerializedName;

/**
 * The comment's content object; "rendered" holds the HTML.
 */
public class Content {
    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
