/*
 * Gson fills the fields straight from the post JSON by the annotated keys. Room reads and writes
 * the same private fields through the getters and setters, so a field without a matching pair
 * can't be stored. Lists and nested objects become single columns through the listed converters,
 * and reading a row back rebuilds them through the same converters. Renaming or adding a field
 * changes both the JSON key it binds to (unless the annotation stays) and the table's column. Such
 * a change alters the Room schema and needs a database version change.
 */
package com.eldario.sportsnews.models.post;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.eldario.sportsnews.database.convertors.BetterFeaturedImageConvertor;
import com.eldario.sportsnews.database.convertors.CategoryConvertors;
import com.eldario.sportsnews.database.convertors.ContentConvertor;
import com.eldario.sportsnews.database.convertors.ExcerptConvertor;
import com.eldario.sportsnews.database.convertors.IntegerListConvertor;
import com.eldario.sportsnews.database.convertors.NextConvertor;
import com.eldario.sportsnews.database.convertors.PreviousConvertor;
import com.eldario.sportsnews.database.convertors.TitleConvertor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post as the site's wp/v2/posts sends it. The same class is the Room row of a post saved for
 * offline reading; the nested objects are stored through the converters.
 */
@Entity(tableName = "posts")
@TypeConverters({TitleConvertor.class, ContentConvertor.class, ExcerptConvertor.class,
        BetterFeaturedImageConvertor.class, CategoryConvertors.class, NextConvertor.class,
        PreviousConvertor.class, IntegerListConvertor.class})
public class Post {
    // The site's post id is also the row key, so the table holds at most one row for each post id.
    @PrimaryKey
    @SerializedName("id")
    private int id;

    // Kept exactly as the site sends it; nothing here parses it.
    @SerializedName("date")
    private String date;

    @SerializedName("slug")
    private String slug;

    @SerializedName("link")
    private String link;

    @SerializedName("status")
    private String status;

    // Room names the column after the field, so this underscore name is also the column name.
    @SerializedName("comment_status")
    private String comment_status;

    // A numeric user id, unlike authorName, which is a ready display name.
    @SerializedName("author")
    private int author;

    @SerializedName("author_name")
    private String authorName;

    // A primitive, so a post whose JSON lacks the key reads as 0, not null.
    @SerializedName("comment_count")
    private int commentCount;

    // Room cannot store a list directly; IntegerListConvertor turns it into one column value and
    // back.
    @SerializedName("categories")
    private List<Integer> categories;

    @SerializedName("tags")
    private List<Integer> tags;

    // Title, Content and Excerpt each hold the rendered HTML, and each is stored through its own
    // converter.
    @SerializedName("title")
    private Title title;

    @SerializedName("content")
    private Content content;

    @SerializedName("excerpt")
    private Excerpt excerpt;

    // May be null when the post has no featured image in the answer; callers reading its URLs must
    // allow for that.
    @SerializedName("better_featured_image")
    private BetterFeaturedImage betterFeaturedImage;

    // Stored through CategoryConvertors, so the category names are available offline without a
    // categories request.
    @SerializedName("categories_detail")
    private List<CategoriesDetailItem> categoriesDetail;

    @SerializedName("next")
    private Next next;

    @SerializedName("previous")
    private Previous previous;

    // Room needs a getter and a setter for every private persisted field; removing one breaks the
    // generated DAO code.
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment_status() {
        return comment_status;
    }

    public void setComment_status(String comment_status) {
        this.comment_status = comment_status;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Excerpt getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(Excerpt excerpt) {
        this.excerpt = excerpt;
    }

    public BetterFeaturedImage getBetterFeaturedImage() {
        return betterFeaturedImage;
    }

    public void setBetterFeaturedImage(BetterFeaturedImage betterFeaturedImage) {
        this.betterFeaturedImage = betterFeaturedImage;
    }

    public List<CategoriesDetailItem> getCategoriesDetail() {
        return categoriesDetail;
    }

    public void setCategoriesDetail(List<CategoriesDetailItem> categoriesDetail) {
        this.categoriesDetail = categoriesDetail;
    }

    public Next getNext() {
        return next;
    }

    public void setNext(Next next) {
        this.next = next;
    }

    public Previous getPrevious() {
        return previous;
    }

    public void setPrevious(Previous previous) {
        this.previous = previous;
    }
}
