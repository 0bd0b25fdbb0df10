package com.eldario.sportsnews.models.post;

import com.google.gson.annotations.SerializedName;

/**
 * The site's title object; "rendered" holds the HTML.
 */
public class Title {
    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }

    public void setRendered(String rendered) {
        this.rendered = rendered;
    }
}
