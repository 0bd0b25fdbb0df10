/*
 * Builds a feed screen: a vertical list of posts fetched page by page from a remote API, with
 * child sections (topic chips, top videos, a category list, an ad) placed into fixed containers of
 * the same layout. onCreate reads the factory arguments. onCreateView binds the views and wires
 * swipe-to-refresh and item taps, then calls load() either when it is the first fragment to load
 * or when a forced load was requested. load() and refresh() check connectivity, start a
 * sendRequest task and the shimmer placeholder, and fill the sections. The request's listener
 * appends results to itemsList, which backs the list adapter. isActive is set on view creation and
 * resume and cleared on pause, and it decides whether those callbacks touch the UI.
 */
package com.eldario.sportsnews.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.DetailActivity;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.MenuItemOpenActivity;
import com.eldario.sportsnews.OfflinePosts;
import com.eldario.sportsnews.PostListActivity;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.VideoListActivity;
import com.eldario.sportsnews.adapters.BigPostListAdapter;
import com.eldario.sportsnews.adapters.TopicGridAdapter;
import com.eldario.sportsnews.adapters.VerticalPostsAdapter;
import com.eldario.sportsnews.database.PostsDatabase;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;
import com.eldario.sportsnews.models.post.Post;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.network.GetRecentPost;
import com.eldario.sportsnews.others.EndlessRecyclerViewScrollListener;
import com.eldario.sportsnews.others.RecyclerTouchListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PostListFragment extends Fragment
{

    /**
     * Bundle keys shared by both factory methods and onCreate; a value must be written and read
     * under the same key. ARG_COUNT is declared further down.
     */
    private static final String ARG_CATEGORY = "param1";
    private static final String ARG_SEARCH = "param2";
    private static final String ARG_EXCLUDE = "param3";
    private static final String ARG_FORCE = "param4";
    private static final String ARG_TYPE = "param6";

    public static int height = 410;

    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private View rootView;
    private String category;
    private String searchQuery;
    private String exclude;
    private String title;
    private boolean loadForceFully;
    private int type;
    /**
     * Page number sent with each post request. It starts at 1 and refresh() puts it back to 1;
     * when it is 1, the success callback clears itemsList before appending, so a refresh replaces
     * the list instead of extending it.
     */
    private int currentPageNo = 1;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout loadingView;
    private boolean sendMoreReq = true;
    private int totalPage;
      /**
       * postList only grows with every result received, while itemsList is the adapter's backing
       * list. itemsList is typed Object, so the tap handler must check each entry's type before
       * treating it as a Post.
       */
      private List<Post> postList = new ArrayList<>();
    private  List<Object>    itemsList       = new ArrayList<>();
    private BigPostListAdapter adapterList;
    private TopicGridAdapter adapterTopicGrid;
    private VerticalPostsAdapter verticalPostsAdapter;

    private FastItemAdapter fastItemAdapter;
    private ItemAdapter footerAdapter;

    /**
     * The same layout manager is handed to the RecyclerView and to the endless scroll listener,
     * which reads scroll positions from it.
     */
    LinearLayoutManager layoutManagerList ;

    @BindView(R.id.postListRecyclerView)
    public RecyclerView recyclerViewList;

    @BindView(R.id.topicGridRecyclerView)
    public RecyclerView topicGridRecyclerView;

    @BindView(R.id.liveTv_LinearLayout)
    public LinearLayout liveTv_linearLayout;

    @BindView(R.id.frame_layout_2_viewTopicGrid)
    public LinearLayout frame_layout_2_viewTopicGrid;

    @BindView(R.id.frame_layout_3_LinearLayout)
    public LinearLayout frame_layout_3_LinearLayout;

    @BindView(R.id.frame_layout_topVideos_LinearLayout)
    public LinearLayout frame_layout_topVideos_LinearLayout;

    @BindView(R.id.ePaper_LinearLayout)
    public LinearLayout ePaper_LinearLayout;

    @BindView(R.id.frame_layout_4_LinearLayout)
    public LinearLayout frame_layout_4_LinearLayout;

    @BindView(R.id.frame_layout_5_LinearLayout)
    public LinearLayout frame_layout_5_LinearLayout;

    @BindView(R.id.frame_layout_6_LinearLayout)
    public LinearLayout frame_layout_6_LinearLayout;

    @BindView(R.id.frame_layout_7_LinearLayout)
    public LinearLayout frame_layout_7_LinearLayout;


    @BindView(R.id.liveTv_frameLayout)
    public FrameLayout liveTv_FrameLayout;

    @BindView(R.id.frame_layout_3)
    public FrameLayout frame_layout_3;

    @BindView(R.id.frame_layout_topVideos)
    public FrameLayout frame_layout_topVideos;

    @BindView(R.id.ePaper_frameLayout)
    public FrameLayout ePaper_frameLayout;

    @BindView(R.id.frame_layout_4)
    public FrameLayout frame_layout_4;

    @BindView(R.id.frame_layout_5)
    public FrameLayout frame_layout_5;
    /**
     * Sent as the request id after conversion to a string with "" + id.
     */
    private int id;
    @BindView(R.id.frame_layout_6)
    public FrameLayout frame_layout_6;

    @BindView(R.id.frame_layout_7)
    public FrameLayout frame_layout_7;

    @BindView(R.id.noPostsFound)
    public LinearLayout errorView;



    /**
     * Shimmer placeholder shown while a post request is in flight; the success and error callbacks
     * stop and hide it.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * UI gate for asynchronous callbacks: true from onCreateView and onResume, false from onPause.
     * A result that arrives while it is false is dropped, not deferred.
     */
    private  boolean isActive;


    /**
     * Page-size override read from ARG_COUNT. Bundle.getInt returns 0 for a missing key, so
     * fragments built with the five-argument factory read 0 and keep the default page size of 3.
     */
    private int maxPosts;

    /**
     * The exact list object handed to TopicGridAdapter; loadTopicGrid clears and refills it in
     * place rather than replacing it.
     */
    List<FavoriteCategoryPojo> favoriteCategoryPojos = new ArrayList<>();

    public PostListFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PostListFragment.
     */
    public static PostListFragment newInstance(String category, String searchQuery, String exclude, int type, boolean force)
    {
        // Leaves ARG_COUNT unset, so maxPosts ends up 0 and each request asks for 3 posts.
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_EXCLUDE, exclude);
        args.putString(ARG_SEARCH, searchQuery);
        args.putBoolean(ARG_FORCE, force);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but also stores count, which becomes maxPosts and the request
     * page size when it is positive; for example newInstance(5, ...) asks for 5 posts per page.
     */
    public static PostListFragment newInstance(int count, String category, String searchQuery, String exclude, int type, boolean force)
    {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();

        // Using ARG_COUNT before its textual declaration is legal because the use sits in a method
        // body, not in a static initializer.
        args.putInt(ARG_COUNT, count);

        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_EXCLUDE, exclude);
        args.putString(ARG_SEARCH, searchQuery);
        args.putBoolean(ARG_FORCE, force);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
    private static final String ARG_COUNT = "param5";

    /**
     * With no arguments bundle, every argument-backed field keeps its Java default: null strings,
     * false for the force flag and 0 for maxPosts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            category = getArguments().getString(ARG_CATEGORY);
            exclude = getArguments().getString(ARG_EXCLUDE);
            searchQuery = getArguments().getString(ARG_SEARCH);
            loadForceFully = getArguments().getBoolean(ARG_FORCE);
            maxPosts = getArguments().getInt(ARG_COUNT);
        }

    }






    int resId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A retained instance survives configuration changes while its view is rebuilt, so
        // itemsList, currentPageNo and the other fields carry over into the new view.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_post_list, container, false);
        rootView = view;
        // Must run before any @BindView field is used; load() below already reads errorView and
        // several section layouts.
        ButterKnife.bind(this, view);
        resId = R.anim.layout_animation_from_bottom;
        loadingView = view.findViewById(R.id.loadingView);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        isActive = true;

        swipeRefreshLayout = view.findViewById(R.id.listSwipeToRefresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.md_green_500),
                getResources().getColor(R.color.md_deep_purple_500),
                getResources().getColor(R.color.md_deep_orange_500),
                getResources().getColor(R.color.md_yellow_500));

        // MainApplication.isViewPagerLoaded is process-wide static state. The first fragment to
        // reach this point while it is false loads at once and sets _hasLoadedOnce so
        // setUserVisibleHint will not fetch again. Later instances load here only when built with
        // force set to true; otherwise they wait for setUserVisibleHint.
        if (!MainApplication.isViewPagerLoaded)
        {
            MainApplication.isViewPagerLoaded = true;
            _hasLoadedOnce = true;
            load();
        } else if (loadForceFully)
        {
            load();
        }

        // A pull-down gesture goes through refresh(), which restarts from page 1; if offline while
        // the spinner runs, it hides the sections instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }
        });

        layoutManagerList = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);


        recyclerViewList.setLayoutManager(layoutManagerList);
        // The adapter is given itemsList itself, so clearing or adding to that same list and then
        // calling notifyDataSetChanged is how the displayed rows change.
        adapterList = new BigPostListAdapter(itemsList);
        recyclerViewList.setAdapter(adapterList);


        // Only the footer view type is customised here; the layout resource id itself is used as
        // the view type value.
        recyclerViewList.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManagerList) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }

            @Override
            public int getFooterViewType(int defaultNoFooterViewType) {
                return R.layout.add_items;
            }
        });


        // The tapped position indexes itemsList directly, which holds only while adapter positions
        // and list indices match one to one.
        recyclerViewList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerViewList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Only Post entries open a detail screen; taps on any other kind of entry do
                // nothing.
                if(itemsList.get(position) instanceof Post)
                {
                    Post p= (Post) itemsList.get(position);
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    // SINGLE_TOP reuses a DetailActivity that is already at the top of the task
                    // instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("ARG_POSTID", p.getId());
                    // The image extra is added only when the featured image object and its source
                    // URL are both non-null; the value sent is the thumbnail, not the source URL.
                    if(p.getBetterFeaturedImage()!=null && p.getBetterFeaturedImage().getSourceUrl() != null){
                        intent.putExtra("ARG_IMAGE", p.getBetterFeaturedImage().getPostThumbnail());
                    }
                    intent.putExtra("ARG_TITLE", p.getTitle().getRendered());
                    intent.putExtra("ARG_DATESTRING", p.getDate());
                    // The tapped row's featImg view is the shared element under the name
                    // "featImg"; the detail screen has to use the same transition name for the
                    // animation to connect.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.featImg), "featImg");
                    startActivity(intent, options.toBundle());
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));




        return view;
    }





    /**
     * Online and active: hide any error view, start the post request and shimmer, then fill the
     * topic grid, top videos, section 4 and the ad. Online but paused: nothing happens. Offline: a
     * toast and the offline dialog, and the error view is shown only if a swipe refresh was in
     * progress.
     */
    private void load()
    {
        if (isNetworkAvailable())
        {
            if (isActive)
            {
                if (errorView.getVisibility() == View.VISIBLE)
                {
                    errorView.setVisibility(View.GONE);
                }
                // A fresh task object is created on every call because an AsyncTask instance can
                // be executed only once.
                new sendRequest().execute();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();

                loadTopicGrid();
                loadNewsSectionTopVideos();
                loadNewsSection4();
                loadAds(rootView);
            }
        } else
        {
            Toast.makeText(getContext(), "No network available", Toast.LENGTH_SHORT).show();
            // Stopping the spinner and showing the error view happen only for swipe-triggered
            // loads; an initial offline load shows just the toast and dialog.
            if (swipeRefreshLayout.isRefreshing())
            {
                swipeRefreshLayout.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }

             showOfflineDialog();
        }
    }

    /**
     * Builds a medium-rectangle AdView and appends it to the ad container, centred, then requests
     * an ad with a default request. A new AdView is added on each call.
     */
    private void loadAds(View view)
    {
        RelativeLayout rlAds = view.findViewById(R.id.adsRelativeLatout);
        // requireNonNull throws NullPointerException if the fragment has no context, that is when
        // it is not attached.
        final AdView adView = new AdView(Objects.requireNonNull(getContext()));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE );
        adView.setAdUnitId(getContext().getResources().getString(R.string.banner_ad_unit_id));
        rlAds.addView(adView);
        // The cast depends on addView having run first: adding the view to a RelativeLayout gives
        // it RelativeLayout.LayoutParams generated by that parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        adView.setLayoutParams(layoutParams);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Rebuilds the topic chips from SharedPreferences: a count under "tab_size", then name and id
     * pairs under indexed keys such as "tab_name_0" and "tab_id_0". The pairs are shuffled and up
     * to seven are shown, followed by a link to the full topic menu.
     */
    private void loadTopicGrid()
    {
       final SharedPreferences sharedPreferences =  getActivity().getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
       // A count of 0, including a missing key, skips the block entirely and leaves the grid's
       // visibility as it was.
       final  int tabSize = sharedPreferences.getInt("tab_size", 0);

        if(tabSize != 0) {
            frame_layout_2_viewTopicGrid.setVisibility(View.VISIBLE);
            // Scrolling is disabled so the chip grid does not scroll on its own, and a row holds
            // up to 10 chips.
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                    //set vertical gravity for all items in a row
                    .setChildGravity(48)
                    //whether RecyclerView can scroll
                    .setScrollingEnabled(false)
                    //set maximum views count in a particular row
                    .setMaxViewsInRow(10)
                    //set gravity resolver where you can determine gravity for item in position.
                    //This method have priority over previous method
                    .setGravityResolver(new IChildGravityResolver() {
                        @Override
                        public int getItemGravity(int position) {
                            return Gravity.CENTER;
                        }
                    })
                    .build();

            topicGridRecyclerView.setLayoutManager(chipsLayoutManager);


        List<String> tabsName = new ArrayList<>();
        List<Integer> tabsId = new ArrayList<>();
        List<Boolean> tabsState = new ArrayList<>();
        for(int i = 0; i<tabSize; i++)
        {
            // Missing keys fall back to "NULL" for the name and 0 for the id; with tab_size 3 and
            // no "tab_name_2", the third chip reads "NULL".
            tabsName.add(sharedPreferences.getString("tab_name_"+ i,"NULL"));
            tabsId.add(sharedPreferences.getInt("tab_id_"+ i,0));
        }

        List<FavoriteCategoryPojo> favoriteCategoryPojosWithData = new ArrayList<FavoriteCategoryPojo>();
        for(int i=0; i<tabSize; i++){
            // Every topic starts unselected.
            favoriteCategoryPojosWithData.add(new FavoriteCategoryPojo(tabsId.get(i),false,tabsName.get(i)));
        }

        // Shuffling before the cut picks a new random subset on each call; with 12 stored topics,
        // 7 random ones are shown, and with 4 topics all 4 are shown in random order.
        Collections.shuffle(favoriteCategoryPojosWithData);

        // Show at most seven randomly picked topics
        int itemLimit = Math.min(7, favoriteCategoryPojosWithData.size());
        // Clearing first keeps repeated calls from piling up chips, since the same list object is
        // passed to the new adapter below.
        favoriteCategoryPojos.clear();
        for(int i=0; i<itemLimit;i++){

            // Copies refill the field favoriteCategoryPojos, which is the list the adapter below
            // displays.
            FavoriteCategoryPojo favoriteCategoryPojo = new FavoriteCategoryPojo(favoriteCategoryPojosWithData.get(i).getId(),
                    favoriteCategoryPojosWithData.get(i).isSelectedstate(),
                    favoriteCategoryPojosWithData.get(i).getName()
                    );

            favoriteCategoryPojos.add(favoriteCategoryPojo);   }

        // A new adapter is attached each time, so the grid is fully rebound to the refilled list.
        adapterTopicGrid = new TopicGridAdapter(favoriteCategoryPojos);
        topicGridRecyclerView.setAdapter(adapterTopicGrid);


        // The link opens MenuItemOpenActivity with menu id "1" as a string extra.
        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreTopicGrid);
        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MenuItemOpenActivity.class);
                intent.putExtra("menuButtonNumber", "1");
                startActivity(intent);
            }
        });
    }
    }

    /**
     * True once the initial post request has been sent, either from onCreateView's first-load path
     * or from setUserVisibleHint; it keeps the visibility hint from sending the same request
     * again.
     */
    private boolean _hasLoadedOnce = false;
    /**
     * Shows a location news section only when the static Config.stringStateName is set; if it is
     * null, a section that is currently visible is hidden.
     */
    private void loadLocationNewsSection() {
        if(Config.stringStateName != null){
            frame_layout_3_LinearLayout.setVisibility(View.VISIBLE);
            // Child sections go through the activity's fragment manager, not
            // getChildFragmentManager(). The container id must therefore be in the view tree when
            // the commit runs. The section stays off the back stack, so Back leaves the screen.
            // replace swaps out whatever an earlier call put in the same container.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
             transaction.replace(R.id.frame_layout_3,
                    RelatedPostsFragment.newInstance(5,null,Config.stringStateName,null));
            transaction.disallowAddToBackStack();
            transaction.commit();
        }
        else if(Config.stringStateName == null && frame_layout_3_LinearLayout.getVisibility() == View.VISIBLE){
            frame_layout_3_LinearLayout.setVisibility(View.GONE);
        }


        // The view-more listener is attached whether or not the section is shown.
        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreStateNews);

        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the post list with an empty category and the state name as the search
                // query; the title is the state name followed by a fixed suffix, and the link text
                // is the shared transition element.
                Intent intent = new Intent(getContext(), PostListActivity.class);
                intent.putExtra("category", "");
                intent.putExtra("search_query", Config.stringStateName);
                intent.putExtra("category_name", Config.stringStateName + " की खबरें ");
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.textView_viewMoreStateNews), "category_name");
                startActivity(intent, options.toBundle());
            }
        });


    }

    /**
     * Shows the live TV container, puts a LiveTvListFragment there built with 6 and true, and
     * points view-more at the menu activity with "tvList".
     */
    private void loadLiveTvSection()
    {
        liveTv_linearLayout.setVisibility(View.VISIBLE);

        // Same transaction pattern as the location section: activity fragment manager, replace
        // into this fragment's container, and no back-stack entry.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
         transaction.replace(R.id.liveTv_frameLayout,
                  LiveTvListFragment.newInstance(6, true));
        transaction.disallowAddToBackStack();
        transaction.commit();

        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreTvList);

        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MenuItemOpenActivity.class);
                intent.putExtra("menuButtonNumber", "tvList");
                startActivity(intent);
            }
        });


    }

    /**
     * Same pattern for the e-paper section: an EPaperListFragment built with 6, 2 and true goes
     * into its container, and view-more opens the menu activity with "EPaperList".
     */
    private void loadEPaperSection()
    {
        ePaper_LinearLayout.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ePaper_frameLayout,
                EPaperListFragment.newInstance( 6, 2,true));
        transaction.disallowAddToBackStack();
        transaction.commit();

        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreEPaper);

        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MenuItemOpenActivity.class);
                intent.putExtra("menuButtonNumber", "EPaperList");
                startActivity(intent);
            }
        });


    }

    /**
     * Top-videos section: a horizontal video list for a fixed playlist id. The child fragment and
     * the view-more intent each carry that same id, so a change must be made in both places.
     */
    private void loadNewsSectionTopVideos()
    {
        frame_layout_topVideos_LinearLayout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
         transaction.replace(R.id.frame_layout_topVideos,
                  VideoListHorizontalFragment.newInstance("PLp4P4IOzqLO9E5HVmeygV_165c0SQOAWq"));
        transaction.disallowAddToBackStack();
        transaction.commit();


        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreFrameLayout_topVideos);

        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), VideoListActivity.class);
                intent.putExtra("playlistId", "PLp4P4IOzqLO9E5HVmeygV_165c0SQOAWq");
                intent.putExtra("playlistName", "Top Videos");
                startActivity(intent);
            }
        });
    }

    /**
     * Section 4: five posts of category "727" in a SmallPostListFragment. The same category id is
     * repeated in the view-more intent, and the two must stay equal or the full list will show a
     * different category.
     */
    private void loadNewsSection4()
    {
        frame_layout_4_LinearLayout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_4,
                SmallPostListFragment.newInstance(5, "727",null,null,0,true));
        transaction.disallowAddToBackStack();
        transaction.commit();


        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreFrameLayout_4);
                textView_viewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PostListActivity.class);
                        intent.putExtra("category", "727");
                        intent.putExtra("category_name", "Top Fantasy Websites");
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.textView_viewMoreFrameLayout_4), "category_name");
                        startActivity(intent, options.toBundle());
                    }
                });
    }

    /**
     * Section 5 uses RelatedPostsFragment with five posts of category "17419"; the view-more
     * intent repeats that id, and both places must change together.
     */
    private void loadNewsSection5()
    {
        frame_layout_5_LinearLayout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_5, RelatedPostsFragment.newInstance(5, "17419",null,null));
        transaction.disallowAddToBackStack();
        transaction.commit();


        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreFrameLayout_5);
        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PostListActivity.class);
                intent.putExtra("category", "17419");
                intent.putExtra("category_name", "Fantasy Football News");
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.textView_viewMoreFrameLayout_5), "category_name");
                startActivity(intent, options.toBundle());
            }});
    }

    /**
     * Section 6: five posts of category "17420" in a SmallPostListFragment, with the same id
     * repeated in the view-more intent.
     */
    private void loadNewsSection6()
    {
        frame_layout_6_LinearLayout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_6,
                SmallPostListFragment.newInstance(5, "17420",null,null,0,true));
        transaction.disallowAddToBackStack();
        transaction.commit();

         TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreFrameLayout_6);
        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PostListActivity.class);
                intent.putExtra("category", "17420");
                intent.putExtra("category_name", "Kabaddi News");
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.textView_viewMoreFrameLayout_6), "category_name");
                startActivity(intent, options.toBundle());
            }
        });
    }

    /**
     * Section 7: five posts of category "17418" in a SmallPostListFragment, with the same id
     * repeated in the view-more intent.
     */
    private void loadNewsSection7()
    {
        frame_layout_7_LinearLayout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_7,
                SmallPostListFragment.newInstance(5, "17418",null,null,0,true));
        transaction.disallowAddToBackStack();
        transaction.commit();

        TextView textView_viewMore = rootView.findViewById(R.id.textView_viewMoreFrameLayout_7);
        textView_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PostListActivity.class);
                intent.putExtra("category", "17418");
                intent.putExtra("category_name", "Fantasy Basketball");
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.textView_viewMoreFrameLayout_7), "category_name");
                startActivity(intent, options.toBundle());
            }
        });
    }

    /**
     * Adds the id of each Post in the list to the shared MainApplication.post_id collection;
     * entries of any other type are skipped.
     */
    private void getPostList(List<Object>  list)
    {
        for(Object o : list){
            if(o instanceof Post){
                Post post = (Post) o;
                MainApplication.post_id.add(post.getId()); }
        }
    }

    /**
     * Acts only when isVisible() is true, meaning the fragment is added, has a view and is not
     * hidden. The first time it becomes visible without a prior load, it sends the post request
     * and starts the shimmer. Unlike load(), this path neither checks connectivity nor fills the
     * other sections.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(true);

        if (this.isVisible())
        {
            if (isVisibleToUser && !_hasLoadedOnce)
            {
                new sendRequest().execute();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();

                _hasLoadedOnce = true;
            }
        }

    }

    /**
     * Replaces the content of viewId through the activity's fragment manager, with a tag for later
     * findFragmentByTag lookups. commitAllowingStateLoss lets the commit run even after state has
     * been saved, and the change is lost if that state is later restored.
     */
    protected void replaceFragment(int viewId, Fragment fragment, String tag, String backStack)
    {
        getActivity().getSupportFragmentManager().beginTransaction().replace(viewId, fragment, tag).disallowAddToBackStack().commitAllowingStateLoss();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so null and "present but
     * not connected" both count as offline.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. "Saved Posts" opens OfflinePosts;
     * "Retry" calls refresh(), which checks connectivity again.
     */
    private void showOfflineDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("No Internet Connection");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Internet conncection is not available. You can proceed to the OfflinePosts or retry");
        alertDialog.setPositiveButton("Saved Posts", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                startActivity(new Intent(getContext(), OfflinePosts.class));

            }
        });

        alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                refresh();
            }
        });
        alertDialog.show();
    }

    /**
     * Online and active: unhides sections, resets to page 1, then re-requests posts and reloads
     * top videos and section 4; the topic grid and the ad are not rebuilt. Offline: always a
     * toast, but sections are hidden and the dialog shown only while the swipe spinner is running.
     * A Retry tap from the dialog while still offline therefore yields only the toast.
     */
    private void refresh()
    {
        if (isNetworkAvailable())
        {
            if (isActive)
            {
                if (recyclerViewList.getVisibility() == View.GONE)
                {
                    recyclerViewList.setVisibility(View.VISIBLE);
                }

                if (frame_layout_2_viewTopicGrid.getVisibility() == View.GONE)
                {
                    frame_layout_2_viewTopicGrid.setVisibility(View.VISIBLE);
                }

                if (frame_layout_topVideos_LinearLayout.getVisibility() == View.GONE)
                {
                    frame_layout_topVideos_LinearLayout.setVisibility(View.VISIBLE);
                }


                if (frame_layout_4_LinearLayout.getVisibility() == View.GONE)
                {
                    frame_layout_4_LinearLayout.setVisibility(View.VISIBLE);
                }

                // Page 1 makes the success callback clear itemsList first, so the refreshed
                // results replace the old rows.
                currentPageNo = 1;
                new sendRequest().execute();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();

                loadNewsSectionTopVideos();

                loadNewsSection4();
            }
        } else
        {
            Toast.makeText(getContext(), "No network available", Toast.LENGTH_SHORT).show();
            if (swipeRefreshLayout.isRefreshing())
            {
                swipeRefreshLayout.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);

                if (recyclerViewList.getVisibility() == View.VISIBLE)
                {
                    recyclerViewList.setVisibility(View.GONE);
                }
                if (liveTv_linearLayout.getVisibility() == View.VISIBLE)
                {
                    liveTv_linearLayout.setVisibility(View.GONE);
                }

                if (ePaper_LinearLayout.getVisibility() == View.VISIBLE)
                {
                    ePaper_LinearLayout.setVisibility(View.GONE);
                }

                if (frame_layout_2_viewTopicGrid.getVisibility() == View.VISIBLE)
                {
                    frame_layout_2_viewTopicGrid.setVisibility(View.GONE);
                }

                if (frame_layout_3_LinearLayout.getVisibility() == View.VISIBLE)
                {
                    frame_layout_3_LinearLayout.setVisibility(View.GONE);
                }

                if (frame_layout_topVideos_LinearLayout.getVisibility() == View.VISIBLE)
                {
                    frame_layout_topVideos_LinearLayout.setVisibility(View.GONE);
                }

                if (frame_layout_4_LinearLayout.getVisibility() == View.VISIBLE)
                {
                    frame_layout_4_LinearLayout.setVisibility(View.GONE);
                }

                if (frame_layout_5_LinearLayout.getVisibility() == View.VISIBLE)
                {
                    frame_layout_5_LinearLayout.setVisibility(View.GONE);
                }

                if (frame_layout_6_LinearLayout.getVisibility() == View.VISIBLE)
                {
                    frame_layout_6_LinearLayout.setVisibility(View.GONE);
                }

                if (frame_layout_7_LinearLayout.getVisibility() == View.VISIBLE)
                {
                    frame_layout_7_LinearLayout.setVisibility(View.GONE);
                }

                showOfflineDialog();
            }

        }
    }

    @Override
    public void onResume()
    {

        super.onResume();
        // Reset here as well as in onCreateView so callbacks after returning from another screen
        // can update the UI again.
        isActive = true;

    }


    @Override
    public void onPause()
    {
        // Cleared before super.onPause so any callback that runs after this point skips its UI
        // work.
        isActive = false;
        super.onPause();
    }


    /**
     * The background step only configures a GetRecentPost (page, category, page size, search,
     * exclusions, request id) and executes it. Results reach the fragment through the listener's
     * onSuccessful or onError, not through onPostExecute.
     */
    private class sendRequest extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids)
        {
            Log.e("Making Request", "Making Post List Request");
            // A new ApiInterface is created from the shared client on each request.
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            GetRecentPost getRecentPost = new GetRecentPost(apiInterface, getContext());
            getRecentPost.setPage(currentPageNo);
            getRecentPost.setCategory(category);
            // The page size defaults to 3 and is replaced just below by maxPosts when it is
            // positive: maxPosts 0 gives 3, and maxPosts 8 gives 8.
            getRecentPost.setPerPage(3);
            getRecentPost.setSearch(searchQuery);
            getRecentPost.setExcluded(exclude);
            if (maxPosts > 0)
            {
                getRecentPost.setPerPage(maxPosts);
            }
            getRecentPost.setRequestId("" + id);
            getRecentPost.setOnCompleteListner(new GetRecentPost.Listner()
            {
                // On page 1 the list is cleared, then the new posts are appended and the adapter
                // notified. An empty result shows the error view, a non-empty one hides it, and
                // the spinner and shimmer stop. A refresh that returns no posts therefore leaves
                // an empty list with the error view visible.
                @Override
                public void onSuccessful(List<Post> posts, int id, int totalPage)
                {

                    String search_query = searchQuery;
                    sendMoreReq = true;


                    if (isActive)
                    {
                        // Clearing and notifying before the append makes the view drop the old
                        // rows even if the new page is empty.
                        if (currentPageNo == 1)
                        {
                            itemsList.clear();
                            adapterList.notifyDataSetChanged();
                        }
                        // The qualified name is needed because the callback parameter totalPage
                        // shadows the field.
                        PostListFragment.this.totalPage = totalPage;
                        postList.addAll(posts);

                        itemsList.addAll(posts);


                            adapterList.notifyDataSetChanged();

                        // Zero posts on any page, not only the first, makes the error view
                        // visible.
                        if (posts.size() <= 0)
                        {
                            errorView.setVisibility(View.VISIBLE);
                        }
                        if (swipeRefreshLayout.isRefreshing())
                        {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (posts.size() > 0 && errorView.getVisibility() == View.VISIBLE)
                        {
                            errorView.setVisibility(View.GONE);
                        }
                        loadingView.setVisibility(View.GONE);
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                }

                // Both outcomes re-enable sendMoreReq; on error the error view is shown and the
                // loading indicators are cleared while the current list is kept.
                @Override
                public void onError(String s)
                {
                    sendMoreReq = true;
                    if (isActive)
                    {
                        if (swipeRefreshLayout.isRefreshing())
                        {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                }
            });

            getRecentPost.execute();

            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
        }
    }







    /**
     * Inserts the given posts into the local posts database off the main thread; with no arguments
     * it does nothing. It looks up the database through getActivity(), so it needs the fragment to
     * be attached when the task runs.
     */
    public class addToDatabase extends AsyncTask<Post, Integer, Void>
    {

        @Override
        protected Void doInBackground(Post... params)
        {
            if (params.length > 0)
            {
                PostsDatabase mDb = PostsDatabase.getAppDatabase(getActivity());
                mDb.postsDao().insertAll(params);
                Log.e("PostsDao", "Added " + params.length + " posts");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);


        }
    }

    /**
     * Loads posts from the local database whose tag matches this fragment's category on a
     * background thread, then logs how many were found on the main thread.
     */
    public class fetchFromDatabase extends AsyncTask<Void, Integer, List<Post>>
    {

        @Override
        protected void onPostExecute(List<Post> posts)
        {
            super.onPostExecute(posts);
            Iterator<Post> postIterator = posts.iterator();
            while (postIterator.hasNext())
            {
                Post post = postIterator.next();
            }

            Log.e("PostsDao", "Fetched posts " + posts.size());
        }

        @Override
        protected List<Post> doInBackground(Void... voids)
        {
            PostsDatabase mDb = PostsDatabase.getAppDatabase(getActivity());
            Log.e("PostsDao", "Fetching posts");

            return mDb.postsDao().findPostsByTag(category);
        }
    }
}
