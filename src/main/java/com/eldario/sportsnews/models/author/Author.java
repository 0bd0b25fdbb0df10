package com.eldario.sportsnews.models.author;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the site as wp/v2/users sends it. The splash keeps the list in the "authors"
 * preference as Gson JSON, so these names also shape what is stored there.
 */
public class Author {
    @SerializedName("id")
    private int id;

    @SerializedName("avatar_urls")
    private AvatarUrls avatarUrls;

    public int getId() {
        return id;
    }

    public AvatarUrls getAvatarUrls() {
        return avatarUrls;
    }
}
