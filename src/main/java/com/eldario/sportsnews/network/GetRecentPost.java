package com.eldario.sportsnews.network;

import android.content.Context;

import com.eldario.sportsnews.models.post.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of posts, filtered by whichever of category, search, excluded ids and tags are
 * set, and reports it with the page total from the x-wp-totalpages header. requestId is handed
 * back to the listener as the id, so a caller can tell its requests apart.
 */
public class GetRecentPost {
    private ApiInterface apiInterface;
    private Context context;
    private int page = 1;
    // Without a size from the caller, the site's own default page size (WordPress: 10).
    private int perPage = 10;
    private String category;
    private String search;
    private String excluded;
    private String tags;
    private String requestId;
    private Listner listner;

    public GetRecentPost(ApiInterface apiInterface, Context context) {
        this.apiInterface = apiInterface;
        this.context = context;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setExcluded(String excluded) {
        this.excluded = excluded;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setOnCompleteListner(Listner listner) {
        this.listner = listner;
    }

    /**
     * Runs the request asynchronously; the listener is called on the main thread.
     */
    public void execute() {
        Call<List<Post>> call = apiInterface.getPosts(page, perPage, category, search, excluded, tags);
        call.enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    int totalPage = Integer.parseInt(response.headers().get("x-wp-totalpages"));
                    int id = requestId == null ? 0 : Integer.parseInt(requestId);
                    listner.onSuccessful(response.body(), id, totalPage);
                } else {
                    // WordPress answers 400 for a page past the last one.
                    listner.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                listner.onError(t.getMessage());
            }
        });
    }

    public interface Listner {
        void onSuccessful(List<Post> posts, int id, int totalPage);

        void onError(String error);
    }
}
