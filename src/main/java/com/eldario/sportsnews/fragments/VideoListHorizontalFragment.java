package com.eldario.sportsnews.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.YouTubePlayActivity;
import com.eldario.sportsnews.adapters.PlayListVideoHorizontalAdapter;
import com.eldario.sportsnews.models.playlistvideos.ItemsItem;
import com.eldario.sportsnews.models.playlistvideos.MPlaylistVideos;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A horizontal row of one playlist's videos. A tap plays the video in YouTubePlayActivity.
 */
public class VideoListHorizontalFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    private String PLAYLIST_ID;
    PlayListVideoHorizontalAdapter adapter;
    List<ItemsItem> items = new ArrayList<>();
    RecyclerView recyclerView;

    public VideoListHorizontalFragment() {
        // Required empty public constructor
    }

    public static VideoListHorizontalFragment newInstance(String playListId) {
        VideoListHorizontalFragment fragment = new VideoListHorizontalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, playListId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            PLAYLIST_ID = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list_horizontal, container, false);

        recyclerView = view.findViewById(R.id.horizontalVideosRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new PlayListVideoHorizontalAdapter(items, "horizontal", getContext(), new PlayListVideoHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ItemsItem item) {
                Intent intent = new Intent(getContext(), YouTubePlayActivity.class);
                intent.putExtra("videoId", item.getContentDetails().getVideoId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        if (!(PLAYLIST_ID == null || PLAYLIST_ID.equals(""))) {
            loadVideos();
        }
        return view;
    }

    /**
     * Loads the playlist's first page, up to 10 videos.
     */
    private void loadVideos() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<MPlaylistVideos> call = apiService.getPlaylistVideos(Config.API_BASE_URL, "YOUR_YOUTUBE_API_KEY", Config.CHANNEL_ID, "", PLAYLIST_ID, "snippet,contentDetails", 10);
        call.enqueue(new Callback<MPlaylistVideos>() {
            @Override
            public void onResponse(Call<MPlaylistVideos> call, Response<MPlaylistVideos> response) {
                if (response.body() != null && response.body().getItems() != null) {
                    items.addAll(response.body().getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MPlaylistVideos> call, Throwable t) {
                Log.e("Videos", "" + t.getMessage());
            }
        });
    }
}
