/*
 * A caller creates the loader, sets an id or a slug, sets the listener and then calls execute. The
 * listener must be set first, since every outcome calls it. Each outcome ends in exactly one
 * onSuccess or onError call, with the error as a readable string. A non-empty slug wins over the
 * id, so reusing an instance for an id lookup needs the slug set back to null or empty.
 */
package com.eldario.sportsnews.network;

import android.content.Context;

import com.eldario.sportsnews.models.post.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one post: by its slug when one is set (a deep link knows only the slug), else by its id.
 */
public class GetPost {
    private ApiInterface apiInterface;
    private Context context;
    /**
     * Unset, this stays 0 and the id request goes out for post 0.
     */
    private int postId;
    /**
     * Null or empty means the lookup goes by id.
     */
    private String slug;
    private Listner listner;

    public GetPost(ApiInterface apiInterface, Context context) {
        this.apiInterface = apiInterface;
        this.context = context;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setListner(Listner listner) {
        this.listner = listner;
    }

    /**
     * Runs the request asynchronously; the listener is called on the main thread.
     */
    public void execute() {
        // An empty slug is treated like no slug, so it never becomes a query that matches nothing.
        if (slug != null && !slug.isEmpty()) {
            apiInterface.getPostBySlug(slug).enqueue(new Callback<List<Post>>() {
                @Override
                public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                    // The site answers a slug query with a list, empty when no post has that slug.
                    if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                        // If several posts matched, only the first in the site's order is
                        // reported.
                        listner.onSuccess(response.body().get(0));
                    } else if (response.isSuccessful()) {
                        // A successful answer with an empty list: no post has this slug, which is
                        // not an HTTP error.
                        listner.onError("No post found for " + slug);
                    } else {
                        // The HTTP status and reason phrase, e.g. "404 Not Found"; the phrase can
                        // be empty on some connections.
                        listner.onError(response.code() + " " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<List<Post>> call, Throwable t) {
                    // Reached on network failures and on bodies Gson can't parse; the message may
                    // be null.
                    listner.onError(t.getMessage());
                }
            });
        } else {
            apiInterface.getPostById(postId).enqueue(new Callback<Post>() {
                @Override
                public void onResponse(Call<Post> call, Response<Post> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        listner.onSuccess(response.body());
                    } else {
                        // Also taken for a 2xx answer with no body, which reports e.g. "200 OK" as
                        // an error.
                        listner.onError(response.code() + " " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<Post> call, Throwable t) {
                    listner.onError(t.getMessage());
                }
            });
        }
    }

    public interface Listner {
        /**
         * Called on the main thread, so it may update views directly.
         */
        void onSuccess(Post post);

        void onError(String error);
    }
}
