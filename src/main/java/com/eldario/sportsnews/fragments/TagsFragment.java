/*
 * Lists tags page by page. onCreateView sets up the list and fetches the page in currentPage,
 * which starts at 1, and the scroll listener moves to the next page when the end of the list is
 * near. A successful response hides the loading view, records the page count from the headers,
 * hands the tags to the adapter and re-arms sendMoreReq. That flag lets only one extra page be
 * requested per response.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.TagsAdapter;
import com.eldario.sportsnews.models.tag.Tag;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.others.EndlessScrollListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class TagsFragment extends Fragment {

    RecyclerView recyclerView;
    ApiInterface apiInterface;
    LinearLayout loadingLayout;

    public TagsFragment() {
        // Required empty public constructor
    }

    public static TagsFragment newInstance() {
        return new TagsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    TagsAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tags, container, false);
        loadingLayout=view.findViewById(R.id.loadingView);
        apiInterface= ApiClient.getClient().create(ApiInterface.class);
        recyclerView=view.findViewById(R.id.tagsRecycler);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new TagsAdapter(getActivity());
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // currentPage is raised before the check, so it goes on growing past totalPage on
                // later scrolls even though no request is sent; with totalPage 3, pages 2 and 3
                // are fetched, after which currentPage reaches 4, 5 and so on.
                currentPage++;
                if (currentPage<=totalPage) {
                    if (sendMoreReq) {
                        Toast.makeText(getContext(), "Loading more tags...", Toast.LENGTH_SHORT).show();
                        fetchData();
                    }
                    // Stays false until a successful response sets it again, so scrolling further
                    // while a page is on its way sends nothing.
                    sendMoreReq=false;
                }
            }


        });
        fetchData();

        return view;
    }

    /**
     * totalPage is 0 until the first response arrives, so a scroll before then takes currentPage
     * to 2, which is above 0, and fetches nothing.
     */
    int currentPage=1,totalPage,totalTags;
    /**
     * Starts false and becomes true only after a successful response.
     */
    boolean sendMoreReq;


    private void fetchData() {
        // Asks for the page held in currentPage, so the caller must set it before calling.
        Call<List<Tag>> call=apiInterface.getTags(currentPage,null,null,1);
        Log.e("MakingRequest", "Url: "+ call.request().url());
        call.enqueue(new Callback<List<Tag>>() {
            @Override
            public void onResponse(Call<List<Tag>> call, Response<List<Tag>> response) {
                // An unsuccessful response changes nothing: the loading view stays up and
                // sendMoreReq keeps its value.
                if (response.isSuccessful()){
                    loadingLayout.setVisibility(View.GONE);

                    sendMoreReq=true;
                    // Page and item counts come from the WordPress REST API paging headers;
                    // Integer.parseInt throws NumberFormatException if either header is missing.
                    totalPage =Integer.parseInt(response.headers().get("x-wp-totalpages"));
                    totalTags=Integer.parseInt(response.headers().get("x-wp-total"));
                    adapter.addTagsList(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Tag>> call, Throwable t) {
                // A failure only shows a toast, while the screen is still open, and sendMoreReq
                // stays as it was.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Failed to load :"+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
