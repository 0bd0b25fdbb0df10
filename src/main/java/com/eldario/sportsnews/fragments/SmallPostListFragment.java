/*
 * Shows a vertical list of posts chosen by category, search text, an exclusion value and an
 * optional page size, and opens a detail screen when a post is tapped. The factory methods put
 * these options in the arguments bundle, and onCreate reads them back into fields. onCreateView
 * builds the list and decides whether to fetch now. The first fragment that finds
 * MainApplication.isViewPagerLoaded false fetches at once, as does any fragment created to load
 * forcefully; the rest wait for setUserVisibleHint. Each fetch runs a sendRequest task that
 * configures GetRecentPost, and its callback fills itemsList and toggles the loading and error
 * views only while isActive is set between onResume and onPause.
 */
package com.eldario.sportsnews.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.sportsnews.DetailActivity;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.SmallPostListAdapter;
import com.eldario.sportsnews.models.post.Post;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.network.GetRecentPost;
import com.eldario.sportsnews.others.EndlessRecyclerViewScrollListener;
import com.eldario.sportsnews.others.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class SmallPostListFragment extends Fragment {
    /**
     * Bundle keys shared by both factory methods and onCreate; a value is only read back if it was
     * stored under the same key.
     */
    private static final String ARG_CATEGORY = "param1";
    private static final String ARG_SEARCH = "param2";
    private static final String ARG_EXCLUDE = "param3";
    private static final String ARG_FORCE = "param4";
    private static final String ARG_COUNT = "param5";
    private static final String ARG_TYPE = "param6";


    /**
     * Given to the adapter in onCreateView; the fetch callback clears and appends to it before
     * notifying the adapter, and the click handler looks up tapped positions in it.
     */
    private List<Object> itemsList = new ArrayList<>();
    private String category;
    private String searchQuery;
    private String exclude;
    private String tags;
    private int id;

    /**
     * Stays 0 when the factory without a count is used, because getInt returns 0 for a missing
     * key, and then no page size is sent.
     */
    private int maxPosts;

    public SmallPostListAdapter adapterList;
    private boolean loadForceFully;
    /**
     * Set once a fetch has been started, so setUserVisibleHint does not start a second one for the
     * same fragment.
     */
    private  boolean _hasLoadedOnce=false;
    /**
     * Page sent with each request; a result for page 1 replaces the list, while any other page is
     * appended.
     */
    private int currentPageNo=1;
    private boolean sendMoreReq=true;
    private int totalPage;

    /**
     * Same as the factory with a count, but it stores no count, so maxPosts reads as 0.
     */
    public static SmallPostListFragment newInstance(String Category, String SearchQuery, String exclude,int type,boolean Loadforcefully) {
        SmallPostListFragment fragment = new SmallPostListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, Category);
        args.putString(ARG_EXCLUDE, exclude);
        args.putString(ARG_SEARCH, SearchQuery);
        args.putBoolean(ARG_FORCE,Loadforcefully);
        args.putInt(ARG_TYPE,type);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A count above 0 becomes the page size of each request.
     */
    public static SmallPostListFragment newInstance(int count,String Category, String SearchQuery, String exclude,int type,boolean Loadforcefully) {
        SmallPostListFragment fragment = new SmallPostListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT,count);
        args.putString(ARG_CATEGORY, Category);
        args.putString(ARG_EXCLUDE, exclude);
        args.putString(ARG_SEARCH, SearchQuery);
        args.putBoolean(ARG_FORCE,Loadforcefully);
        args.putInt(ARG_TYPE,type);

        fragment.setArguments(args);
        return fragment;
    }

    public SmallPostListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as when the empty constructor is used directly, the strings stay
        // null, maxPosts stays 0 and loadForceFully stays false.
        if (getArguments() != null) {
            category = getArguments().getString(ARG_CATEGORY);
            exclude = getArguments().getString(ARG_EXCLUDE);
            searchQuery = getArguments().getString(ARG_SEARCH);
            // Neither factory stores a "tag" entry, so tags is null unless the caller adds that
            // key to the bundle.
            tags = getArguments().getString("tag");
            loadForceFully=getArguments().getBoolean(ARG_FORCE);

            maxPosts=getArguments().getInt(ARG_COUNT);


        }
    }

    View rootView;
    @BindView(R.id.noPostsFound) public LinearLayout errorView;
    @BindView(R.id.recyclerView_SmallPostListFragment) public RecyclerView recyclerViewList;
    @BindView(R.id.loadingView) public LinearLayout loadingView;

    int resId;
    LinearLayoutManager layoutManagerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this instance, and with it itemsList, the page number and the load flags, across
        // configuration changes instead of building a new one.
        setRetainInstance(true);
        rootView = inflater.inflate(R.layout.fragment_small_post_list, container, false);

        // Fills errorView, recyclerViewList and loadingView through the generated binding; every
        // line below that touches these fields depends on this call.
        ButterKnife.bind(this, rootView);

        resId = R.anim.layout_animation_from_bottom;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), resId);
        layoutManagerList = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerViewList.setLayoutManager(layoutManagerList);
        recyclerViewList.setLayoutAnimation(animation);
        adapterList = new SmallPostListAdapter(itemsList);
        recyclerViewList.setAdapter(adapterList);
        recyclerViewList.scheduleLayoutAnimation();
        recyclerViewList.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManagerList) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }
            @Override
            public int getFooterViewType(int defaultNoFooterViewType) {
                return R.layout.add_items;
            }

        });

        recyclerViewList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerViewList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The list holds plain Objects, and a tap on any entry that is not a Post does
                // nothing.
                if (itemsList.get(position) instanceof Post) {
                    Post post = (Post) itemsList.get(position);
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("ARG_POSTID", post.getId());

                    // ARG_IMAGE is only added when the post has a featured image with a source
                    // URL; otherwise the detail screen receives no image extra.
                    if (post.getBetterFeaturedImage()!=null && post.getBetterFeaturedImage().getSourceUrl() != null) {
                        intent.putExtra("ARG_IMAGE", post.getBetterFeaturedImage().getPostThumbnail());
                    }

                    intent.putExtra("ARG_TITLE", post.getTitle().getRendered());
                    intent.putExtra("ARG_DATESTRING", post.getDate());

                    // Shares the tapped row's featImg view under the transition name "featImg", so
                    // the detail screen must give its image the same name for the animation to
                    // connect.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),view.findViewById(R.id.featImg), "featImg");


                    startActivity(intent,options.toBundle());

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The flag is static and shared, so only the first fragment to see it false takes this
        // path, and it also marks itself as loaded.
        if (!MainApplication.isViewPagerLoaded) {
            MainApplication.isViewPagerLoaded=true;
            _hasLoadedOnce=true;

            loadingView.setVisibility(View.VISIBLE);
            new sendRequest().execute();
        }
        else{
            // Later fragments fetch here only when created to load forcefully; the others wait for
            // setUserVisibleHint.
            if(loadForceFully){
                loadingView.setVisibility(View.VISIBLE);
                new sendRequest().execute();
            }


        }

        return rootView;
    }


    /**
     * Collects every post received while active and, unlike itemsList, is never cleared when page
     * 1 comes back.
     */
    List<Post> postList=new ArrayList<>();

    /**
     * Appends the id of each Post in items to the shared MainApplication.post_id, skipping entries
     * of other types.
     */
    private void getPostList(List<Object> items){
        for (Object object:items) {
            if (object instanceof Post){
                Post post=(Post) object;
                MainApplication.post_id.add(post.getId());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // isVisible is false until the view is attached, so a hint that arrives earlier starts
        // nothing and is not retried here.
        if (this.isVisible() && isVisibleToUser && !_hasLoadedOnce) {
            loadingView.setVisibility(View.VISIBLE);
            new sendRequest().execute();
            _hasLoadedOnce=true;
        }
    }


    /**
     * True only between onResume and onPause; results arriving outside that window leave the list
     * and views untouched.
     */
    private boolean isActive;
    /**
     * Builds a GetRecentPost request from the fragment's fields and starts it; results come back
     * through the listener set below.
     */
    private class sendRequest extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(final Void... arg0) {
            loadingView.setVisibility(View.VISIBLE);

            Log.e("Making Request", "Making Post List Request");

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            GetRecentPost getRecentPost = new GetRecentPost(apiService, getContext());
            getRecentPost.setPage(currentPageNo);
            getRecentPost.setCategory(category);
            getRecentPost.setSearch(searchQuery);
            getRecentPost.setExcluded(exclude);
            getRecentPost.setTags(tags);


            // With maxPosts at 0 no page size is set, leaving it to GetRecentPost.
            if(maxPosts>0)
                getRecentPost.setPerPage(maxPosts);

            getRecentPost.setRequestId(id + "");
            getRecentPost.setOnCompleteListner(new GetRecentPost.Listner() {
                @Override
                public void onSuccessful(List<Post> Posts, int status, int totalPage) {

                    String tempTitle = searchQuery;
                    // sendMoreReq is reset before the isActive check, so it is re-armed even when
                    // the result itself is dropped.
                    sendMoreReq = true;

                    if (isActive) {
                        // On page 1 the old entries are cleared and the adapter told before the
                        // new posts go in, so a refreshed first page never shows twice.
                        if (currentPageNo == 1) {
                            itemsList.clear();
                            adapterList.notifyDataSetChanged();
                        }

                        SmallPostListFragment.this.totalPage = totalPage;
                        postList.addAll(Posts);

                        itemsList.addAll(Posts);
                        adapterList.notifyDataSetChanged();
                        // An empty page shows the error view; on page 1 the list has just been
                        // cleared, so only that view remains.
                        if (Posts.size() <= 0) {
                            errorView.setVisibility(View.VISIBLE);

                        }

                        loadingView.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onError(String error) {
                    // Like a success, a failure re-arms sendMoreReq even if the fragment is
                    // paused.
                    sendMoreReq = true;
                    if (isActive) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });
            getRecentPost.execute();


            return null;
        }


        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets request callbacks update the list again.
        isActive=true;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so that callbacks arriving from now on skip all view
        // updates.
        isActive=false;
        super.onPause();
    }
}
