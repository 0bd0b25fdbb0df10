package com.eldario.sportsnews.network;

import android.content.Context;

import com.eldario.sportsnews.models.category.Category;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of the site's categories and reports it with the page total from the
 * x-wp-totalpages header and the position where the page's items start in the whole list.
 */
public class GetCategories {
    private static final int PER_PAGE = 10;

    private ApiInterface apiInterface;
    private Context context;
    private int page = 1;
    private Listner listner;

    public GetCategories(ApiInterface apiInterface, Context context) {
        this.apiInterface = apiInterface;
        this.context = context;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setListner(Listner listner) {
        this.listner = listner;
    }

    /**
     * Runs the request asynchronously; the listener is called on the main thread.
     */
    public void execute() {
        // The page is read now, so a later setPage does not change a request already made.
        final int requestedPage = page;
        apiInterface.getCategories(requestedPage, PER_PAGE).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    int totalPage = Integer.parseInt(response.headers().get("x-wp-totalpages"));
                    listner.onSuccessful(response.body(), totalPage, (requestedPage - 1) * PER_PAGE);
                } else {
                    listner.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                listner.onError(t.getMessage());
            }
        });
    }

    public interface Listner {
        void onSuccessful(List<Category> categories, int totalPage, int position);

        void onError(String error);
    }
}
