package com.eldario.sportsnews.models.post;

import com.google.gson.annotations.SerializedName;

/**
 * The site's excerpt object; "rendered" holds the HTML.
 */
public class Excerpt {
    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
