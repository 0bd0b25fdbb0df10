/*
 * Each method only describes a request. The returned Call does nothing until enqueue or execute
 * runs it, and a Call runs once. Primitive parameters are always sent, while boxed or String ones
 * may be null to leave them out.
 */
package com.eldario.sportsnews.network;

import com.eldario.sportsnews.models.author.Author;
import com.eldario.sportsnews.models.category.Category;
import com.eldario.sportsnews.models.comment.Comment;
import com.eldario.sportsnews.models.playlistvideos.MPlaylistVideos;
import com.eldario.sportsnews.models.post.Post;
import com.eldario.sportsnews.models.tag.Tag;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The WordPress REST calls, relative to ApiClient.BASE_URL, and the playlist call, which takes its
 * full URL. A null query value leaves that parameter out of the request.
 */
public interface ApiInterface {
    /**
     * Boxed Integer lets page or perPage be null so the site uses its defaults. The id lists are
     * Strings passed as written, so the caller joins them first, e.g. "3,7".
     */
    @GET("wp/v2/posts")
    Call<List<Post>> getPosts(@Query("page") Integer page, @Query("per_page") Integer perPage,
                              @Query("categories") String categories, @Query("search") String search,
                              @Query("exclude") String exclude, @Query("tags") String tags);

    /**
     * The id fills the path, so an unknown id gives an HTTP error rather than an empty body.
     */
    @GET("wp/v2/posts/{id}")
    Call<Post> getPostById(@Path("id") int id);

    /**
     * A slug query returns a list, empty when no post matches, never a single object.
     */
    @GET("wp/v2/posts")
    Call<List<Post>> getPostBySlug(@Query("slug") String slug);

    /**
     * Both numbers are always sent; GetCategories passes 10 per page.
     */
    @GET("wp/v2/categories")
    Call<List<Category>> getCategories(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * hide_empty is an int and always sent, e.g. 1 to drop tags with no posts.
     */
    @GET("wp/v2/tags")
    Call<List<Tag>> getTags(@Query("page") int page, @Query("search") String search,
                            @Query("exclude") String exclude, @Query("hide_empty") int hideEmpty);

    /**
     * Only per_page is sent, so just the first page of users comes back.
     */
    @GET("wp/v2/users")
    Call<List<Author>> getAuthors(@Query("per_page") int perPage);

    /**
     * parent is always sent; with WordPress, 0 asks for top-level comments only.
     */
    @GET("wp/v2/comments")
    Call<List<Comment>> getComments(@Query("post") int post, @Query("parent") int parent,
                                    @Query("page") int page, @Query("per_page") int perPage);

    @FormUrlEncoded
    @POST("wp/v2/comments")
    Call<Comment> postComment(@Field("author_name") String name, @Field("author_email") String email,
                              @Field("content") String content, @Field("post") int post,
                              @Field("parent") int parent);

    @GET
    Call<MPlaylistVideos> getPlaylistVideos(@Url String url, @Query("key") String key,
                                            @Query("channelId") String channelId,
                                            @Query("pageToken") String pageToken,
                                            @Query("playlistId") String playlistId,
                                            @Query("part") String part,
                                            @Query("maxResults") int maxResults);
}
