package com.eldario.sportsnews.models.category;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.eldario.sportsnews.database.convertors.CmbConvertor;
import com.google.gson.annotations.SerializedName;

/**
 * A category as the site's wp/v2/categories sends it, and the Room row CategoryFragment keeps for
 * when there is no network.
 */
@Entity(tableName = "categories")
@TypeConverters(CmbConvertor.class)
public class Category {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("count")
    private int count;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("description")
    private String description;

    @SerializedName("parent")
    private int parent;

    @SerializedName("cmb2")
    private Cmb2 cmb2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public Cmb2 getCmb2() {
        return cmb2;
    }

    public void setCmb2(Cmb2 cmb2) {
        this.cmb2 = cmb2;
    }
}
