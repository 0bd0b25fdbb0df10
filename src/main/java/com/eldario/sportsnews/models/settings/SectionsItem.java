/*
 * Plain holder with setters only and no Gson keys, so it is filled field by field in code rather
 * than parsed from JSON.
 */
package com.eldario.sportsnews.models.settings;

/**
 * One home section as MainApplication.fetchSections reads it from the preferences.
 */
public class SectionsItem {
    private String title;
    private String image;
    private int type;
    private int postCount;
    private int categoryId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
