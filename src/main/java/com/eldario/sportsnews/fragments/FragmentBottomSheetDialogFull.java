/*
 * Builds its view from the arguments stored by one of the two newInstance methods. onCreate copies
 * them into fields, and onCreateView binds the views and branches by type to showCategoryPosts or
 * showLiveTv. The topic path fetches the first page of the topic's posts into itemsList, which the
 * list adapter shares, and opens DetailActivity on a tap. The live TV path finds the channel in
 * Config.liveTvListPojoArrayList, and showChannel fills the text, logo, player and neighbour
 * buttons. The step buttons call showChannel again, so after each step channelPosition, id and
 * liveId describe the channel on screen.
 */
package com.eldario.sportsnews.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.DetailActivity;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.SmallPostListAdapter;
import com.eldario.sportsnews.models.LiveTvListPojo;
import com.eldario.sportsnews.models.post.Post;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.network.GetRecentPost;
import com.eldario.sportsnews.others.RecyclerTouchListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of one of two types. "category" lists the posts of a topic, and a tap opens the
 * post. "tv" plays a live TV channel with its description, and steps to the previous or next
 * channel of Config.liveTvListPojoArrayList.
 */
public class FragmentBottomSheetDialogFull extends BottomSheetDialogFragment {
    /**
     * Bundle keys for the arguments; newInstance writes them and onCreate reads them back, so a
     * sheet the system recreates gets the same values.
     */
    private static final String ARG_NAME = "param1";
    private static final String ARG_DESCRIPTION = "param2";
    private static final String ARG_ID = "param3";
    private static final String ARG_CHANNEL_ID = "param4";
    private static final String ARG_IMAGE = "param5";
    private static final String ARG_LIVE_ID = "param6";
    private static final String ARG_TYPE = "param7";

    /**
     * Copies of the arguments. showChannel overwrites id and liveId each time the user steps to
     * another channel.
     */
    private String name;
    private String description;
    private String id;
    private String channelId;
    private String image;
    private String liveId;
    private String type;

    /**
     * Index of the shown channel in Config.liveTvListPojoArrayList, or -1 when it is not there.
     */
    private int channelPosition = -1;

    /**
     * The adapter holds this same list, so appending to it and notifying the adapter updates the
     * rows.
     */
    private List<Object> itemsList = new ArrayList<>();
    private SmallPostListAdapter adapterList;

    /**
     * ButterKnife.bind fills these in onCreateView; they are null before that. The layout holds
     * both the topic list and the live TV views, and each path hides some of the other's views.
     */
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.noPostsFound) LinearLayout errorView;
    @BindView(R.id.recyclerView_SmallPostListFragment) RecyclerView recyclerViewList;
    @BindView(R.id.loadingView) LinearLayout loadingView;
    @BindView(R.id.youtube_player_view) YouTubePlayerView youtube_player_view;
    @BindView(R.id.linearLayout_liveTv) LinearLayout linearLayout_liveTv;
    @BindView(R.id.linearLayout_description) LinearLayout linearLayout_description;
    @BindView(R.id.channel_description_title_textView) TextView channel_description_title_textView;
    @BindView(R.id.channel_description_textView) TextView channel_description_textView;
    @BindView(R.id.playNextChannel) LinearLayout playNextChannel;
    @BindView(R.id.playPreviousChannel) LinearLayout playPreviousChannel;
    @BindView(R.id.playPreviousChannel_imageView) ImageView playPreviousChannel_imageView;
    @BindView(R.id.playPreviousChannel_textView) TextView playPreviousChannel_textView;
    @BindView(R.id.playNextChannel_imageView) ImageView playNextChannel_imageView;
    @BindView(R.id.playNextChannel_textView) TextView playNextChannel_textView;
    @BindView(R.id.linearLayout_playVideo) LinearLayout linearLayout_playVideo;
    @BindView(R.id.youtube_player_videoView) YouTubePlayerView youtube_player_videoView;
    @BindView(R.id.textView_videoTitle) TextView textView_videoTitle;
    @BindView(R.id.relatedVideosRecyclerview) RecyclerView relatedVideosRecyclerview;

    /**
     * The framework recreates fragments through this constructor, so every value has to travel in
     * the arguments set by newInstance.
     */
    public FragmentBottomSheetDialogFull() {
        // Required empty public constructor
    }

    /**
     * The sheet of a topic: name is its title and id the category whose posts are listed.
     */
    public static FragmentBottomSheetDialogFull newInstance(String name, String id, String type) {
        // Description, channel, image and live id are not put, so onCreate reads them back as
        // null.
        FragmentBottomSheetDialogFull fragment = new FragmentBottomSheetDialogFull();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_ID, id);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The sheet of a live TV channel. id finds the channel in Config.liveTvListPojoArrayList, and
     * liveId is the video the player loads.
     */
    public static FragmentBottomSheetDialogFull newInstance(String name, String description, String id, String channelId,
                                                            String image, String liveId, String type) {
        FragmentBottomSheetDialogFull fragment = new FragmentBottomSheetDialogFull();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_DESCRIPTION, description);
        args.putString(ARG_ID, id);
        args.putString(ARG_CHANNEL_ID, channelId);
        args.putString(ARG_IMAGE, image);
        args.putString(ARG_LIVE_ID, liveId);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and onCreateView then takes neither path.
        if (getArguments() != null) {
            name = getArguments().getString(ARG_NAME);
            description = getArguments().getString(ARG_DESCRIPTION);
            id = getArguments().getString(ARG_ID);
            channelId = getArguments().getString(ARG_CHANNEL_ID);
            image = getArguments().getString(ARG_IMAGE);
            liveId = getArguments().getString(ARG_LIVE_ID);
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_dialog_full, container, false);
        // Binding has to come before either path, since both use the bound views at once.
        ButterKnife.bind(this, rootView);

        // Any other type leaves the layout as inflated, with nothing loaded.
        if ("tv".equals(type)) {
            showLiveTv();
        } else if ("category".equals(type)) {
            showCategoryPosts();
        }
        return rootView;
    }

    private void showCategoryPosts() {
        // The live TV block and logo are hidden, and the channel title view is reused as the
        // topic's heading.
        linearLayout_liveTv.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
        channel_description_title_textView.setText(name);
        channel_description_textView.setVisibility(View.GONE);

        recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapterList = new SmallPostListAdapter(itemsList);
        recyclerViewList.setAdapter(adapterList);
        recyclerViewList.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerViewList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The check guards the cast, since itemsList is typed for any Object.
                if (itemsList.get(position) instanceof Post) {
                    Post post = (Post) itemsList.get(position);
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    // DetailActivity gets the post id, the thumbnail only when the post has a
                    // featured image, the rendered title as it came, and the raw date string.
                    intent.putExtra("ARG_POSTID", post.getId());
                    if (post.getBetterFeaturedImage() != null && post.getBetterFeaturedImage().getSourceUrl() != null) {
                        intent.putExtra("ARG_IMAGE", post.getBetterFeaturedImage().getPostThumbnail());
                    }
                    intent.putExtra("ARG_TITLE", post.getTitle().getRendered());
                    intent.putExtra("ARG_DATESTRING", post.getDate());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Only page 1 with ten posts of category id is requested; the sheet asks for no later
        // page.
        loadingView.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        GetRecentPost getRecentPost = new GetRecentPost(apiService, getContext());
        getRecentPost.setPage(1);
        getRecentPost.setPerPage(10);
        getRecentPost.setCategory(id);
        getRecentPost.setOnCompleteListner(new GetRecentPost.Listner() {
            @Override
            public void onSuccessful(List<Post> posts, int status, int totalPage) {
                // The loading view is hidden on both outcomes; on success the posts are appended
                // and the whole list redrawn.
                loadingView.setVisibility(View.GONE);
                itemsList.addAll(posts);
                adapterList.notifyDataSetChanged();
                // A category without posts shows the no-posts view.
                if (posts.size() <= 0) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                loadingView.setVisibility(View.GONE);
                // A failed request shows the same no-posts view as an empty category.
                errorView.setVisibility(View.VISIBLE);
            }
        });
        getRecentPost.execute();
    }

    private void showLiveTv() {
        // Hides the topic list; the live TV and description views stay.
        recyclerViewList.setVisibility(View.GONE);
        // The player follows the sheet's lifecycle and is released with it.
        getLifecycle().addObserver(youtube_player_view);

        // The loop does not stop at a match, so with duplicate ids the last match wins; with no
        // match channelPosition stays -1. It runs before showChannel so the step buttons get the
        // right visibility.
        for (int i = 0; i < Config.liveTvListPojoArrayList.size(); i++) {
            if (Config.liveTvListPojoArrayList.get(i).getId().equals(id)) {
                channelPosition = i;
            }
        }

        // The step handlers do no bounds check; showChannel hides each button that has no
        // neighbour, so only a button with a channel behind it can be tapped.
        playPreviousChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChannel(Config.liveTvListPojoArrayList.get(channelPosition - 1), channelPosition - 1);
            }
        });
        playNextChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChannel(Config.liveTvListPojoArrayList.get(channelPosition + 1), channelPosition + 1);
            }
        });

        // The first channel is built from the arguments rather than read from the list, so it
        // still plays when id is not in the list and position is -1.
        showChannel(new LiveTvListPojo(id, name, description, channelId, image, liveId), channelPosition);
    }

    /**
     * Shows the channel at position (-1 when it is not in the list, which hides both steps) and
     * loads its live video once the player is ready.
     */
    private void showChannel(LiveTvListPojo channel, int position) {
        // The fields are updated first, so the step handlers work out the next index from the
        // channel now shown.
        channelPosition = position;
        id = channel.getId();
        liveId = channel.getChannel_live_id();

        channel_description_title_textView.setText(channel.getChannel_name());
        channel_description_textView.setText(channel.getChannel_description());
        if (channel.getChannel_image() != null) {
            Glide.with(this).load(channel.getChannel_image()).into(logo);
        }

        // The live id goes into a final local for the callback, which may run after this method
        // returns.
        final String videoId = channel.getChannel_live_id();
        youtube_player_view.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
            @Override
            public void onYouTubePlayer(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0);
            }
        });

        // The list is read afresh on each call, so the neighbours shown match its current
        // contents.
        List<LiveTvListPojo> channels = Config.liveTvListPojoArrayList;
        // With three channels, position 0 hides previous and shows channel 1 as next. Position 1
        // shows both, and position 2 shows channel 1 as previous and hides next. With a single
        // channel, position 0 hides both, since 0 > 0 and 0 < 0 are false.
        if (position > 0) {
            LiveTvListPojo previous = channels.get(position - 1);
            playPreviousChannel.setVisibility(View.VISIBLE);
            playPreviousChannel_textView.setText(previous.getChannel_name());
            if (previous.getChannel_image() != null) {
                // Glide.with(this) ties the load to the sheet's lifecycle, so it stops when the
                // sheet is destroyed.
                Glide.with(this).load(previous.getChannel_image()).into(playPreviousChannel_imageView);
            }
        } else {
            playPreviousChannel.setVisibility(View.GONE);
        }
        // The position >= 0 test keeps -1 from showing channel 0 as next.
        if (position >= 0 && position < channels.size() - 1) {
            LiveTvListPojo next = channels.get(position + 1);
            playNextChannel.setVisibility(View.VISIBLE);
            playNextChannel_textView.setText(next.getChannel_name());
            if (next.getChannel_image() != null) {
                Glide.with(this).load(next.getChannel_image()).into(playNextChannel_imageView);
            }
        } else {
            playNextChannel.setVisibility(View.GONE);
        }
    }
}
