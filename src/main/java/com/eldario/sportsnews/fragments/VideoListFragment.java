/*
 * Shows the videos of one YouTube playlist whose id comes from the fragment arguments.
 * onCreateView sets up the list: a tap opens YouTubePlayActivity with the video id, and a long
 * press shows the title in a toast. It loads the first page only when the id is neither null nor
 * empty. loadVideos asks for the page named by NEXT_PAGE_TOKEN, appends the returned items and
 * stores the token of the page after it. load_more sends that next request only while a token is
 * held.
 */
package com.eldario.sportsnews.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.YouTubePlayActivity;
import com.eldario.sportsnews.adapters.PlayListVideoAdapter;
import com.eldario.sportsnews.models.playlistvideos.ItemsItem;
import com.eldario.sportsnews.models.playlistvideos.MPlaylistVideos;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.others.EndlessRecyclerViewScrollListener;
import com.eldario.sportsnews.others.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VideoListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String searchQuery;
    /**
     * Empty for the first request; each response with a body replaces it with the next page's
     * token, which is null or empty once the last page is reached.
     */
    private String NEXT_PAGE_TOKEN = "";

    /**
     * Used only when the fragment has no arguments; a bundle without this key gives null.
     */
    String PLAYLIST_ID = "PL3ZQ5CpNulQkSMw69DY25O4463x1QOlpf";

    private String mParam1;
    private String mParam2;
    PlayListVideoAdapter adapter;
    /**
     * Given to the adapter and read by position in the click handlers, so positions here match
     * what the list shows.
     */
    List<ItemsItem> items = new ArrayList<>();
    RecyclerView recyclerView;
    boolean isLoading;

    public VideoListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param playListId Parameter 1.
     * @return A new instance of fragment VideoListFragment.
     */
    public static VideoListFragment newInstance(String playListId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, playListId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            PLAYLIST_ID= getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // A null id only shows this toast; the list is still set up but stays empty, because
        // loading is skipped below.
        if (PLAYLIST_ID==null){
            Toast.makeText(getContext(), "Invalid playlist", Toast.LENGTH_SHORT).show();
        }

        recyclerView = view.findViewById(R.id.playlistVideosRecyclerview);
        adapter = new PlayListVideoAdapter(items, getContext());
        recyclerView.setAdapter(adapter);


        int resId = R.anim.layout_animation_from_bottom;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), resId);
        LinearLayoutManager layoutManagerList = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManagerList);
        recyclerView.setLayoutAnimation(animation);
        recyclerView.scheduleLayoutAnimation();



        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManagerList) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isLoading) {
                }
            }

            @Override
            public int getFooterViewType(int defaultNoFooterViewType) {
                return R.layout.add_items;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getContext(), YouTubePlayActivity.class);
                // Passes only the video id to the player screen, read from the item's content
                // details at the tapped position.
                intent.putExtra("videoId", items.get(position).getContentDetails().getVideoId());
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(getContext(), items.get(position).getSnippet().getTitle(), Toast.LENGTH_SHORT).show();

            }
        }));


        // Both a null and an empty playlist id skip the first load.
        if (!(PLAYLIST_ID==null || PLAYLIST_ID.equals(""))){
            loadVideos();
        }

        return view;
    }

    private void setNextPageToken(String next) {
        this.NEXT_PAGE_TOKEN = next;
    }

    private void loadVideos() {
        // isLoading is cleared when the answer or the failure arrives.
        isLoading = true;
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Sends the current NEXT_PAGE_TOKEN, so the first call gets the first page and later calls
        // carry on from the last response.
        Call<MPlaylistVideos> call = apiService.getPlaylistVideos(Config.API_BASE_URL, "YOUR_YOUTUBE_API_KEY", Config.CHANNEL_ID, NEXT_PAGE_TOKEN, PLAYLIST_ID, "snippet,contentDetails", 20);
        // Only the path is logged so the API key in the query stays out of the log
        Log.e("Making Request", "Url: " + call.request().url().encodedPath());

        call.enqueue(new Callback<MPlaylistVideos>() {
            @Override
            public void onResponse(Call<MPlaylistVideos> call, Response<MPlaylistVideos> response) {
                isLoading = false;
                // Retrofit gives a null body for unsuccessful responses; then the token and the
                // list stay unchanged, and the next load asks for the same page again.
                if (response.body() != null) {
                    setNextPageToken(response.body().getNextPageToken());
                    if (response.body().getItems() != null) {
                        items.addAll(response.body().getItems());
                        // Only the new page is reversed. For pages [A,B] then [C,D], the first
                        // load gives [B,A] and the second gives [B,A,D,C].
                        Collections.reverse(items.subList(items.size() - response.body().getItems().size(), items.size()));
                    }
                    // The adapter is notified even when the body has no items, after the token has
                    // already been updated.
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(Call<MPlaylistVideos> call, Throwable t) {
                isLoading = false;
            }
        });
    }

    /**
     * Does nothing until a token is held; it is empty before the first response and null or empty
     * after the last page, so this covers both cases.
     */
    public void load_more(){
        if (!(NEXT_PAGE_TOKEN==null || NEXT_PAGE_TOKEN.equals(""))) {
            Toast.makeText(getContext(), "Loading more videos...", Toast.LENGTH_SHORT).show();
            loadVideos();
        }
    }

}
