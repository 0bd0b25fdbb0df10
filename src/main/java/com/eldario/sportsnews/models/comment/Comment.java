package com.eldario.sportsnews.models.comment;

import com.google.gson.annotations.SerializedName;

/**
 * A comment as the site's wp/v2/comments sends it. child_comment_count is the number of replies.
 */
public class Comment {
    @SerializedName("id")
    private int id;

    @SerializedName("post")
    private int post;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("date")
    private String date;

    @SerializedName("content")
    private Content content;

    @SerializedName("author_avatar_urls")
    private AuthorAvatarUrls authorAvatarUrls;

    @SerializedName("child_comment_count")
    private int childCommentCount;

    public int getId() {
        return id;
    }

    public int getPost() {
        return post;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public Content getContent() {
        return content;
    }

    public AuthorAvatarUrls getAuthorAvatarUrls() {
        return authorAvatarUrls;
    }

    public int getChildCommentCount() {
        return childCommentCount;
    }
}
