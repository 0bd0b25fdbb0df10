package com.eldario.sportsnews.models.post;

import com.google.gson.annotations.SerializedName;

/**
 * The site's content object; "rendered" holds the HTML.
 */
public class Content {
    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
