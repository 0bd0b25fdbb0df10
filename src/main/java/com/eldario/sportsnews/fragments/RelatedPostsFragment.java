package com.eldario.sportsnews.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.sportsnews.DetailActivity;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.RelatedPostsAdapter;
import com.eldario.sportsnews.models.post.Post;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.network.GetRecentPost;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.List;

/**
 * A horizontal strip of posts from the given categories, leaving out the excluded post ids.
 */
public class RelatedPostsFragment extends Fragment {
    private static final String ARG_COUNT = "count";
    private static final String ARG_CATEGORY = "category";
    private static final String ARG_SEARCH = "search";
    private static final String ARG_EXCLUDE = "exclude";

    @BindView(R.id.relatedPostFragmentRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relatedProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.reloadBtn)
    Button reloadBtn;

    private int count;
    private String category;
    private String search;
    private String exclude;

    // The loaded posts, in the adapter's order, for opening a tapped one.
    private List<Post> posts;
    private FastItemAdapter<RelatedPostsAdapter> fastItemAdapter;

    public static RelatedPostsFragment newInstance(int count, String category, String search, String exclude) {
        RelatedPostsFragment fragment = new RelatedPostsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, count);
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_SEARCH, search);
        args.putString(ARG_EXCLUDE, exclude);
        fragment.setArguments(args);
        return fragment;
    }

    public RelatedPostsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            count = getArguments().getInt(ARG_COUNT);
            category = getArguments().getString(ARG_CATEGORY);
            search = getArguments().getString(ARG_SEARCH);
            exclude = getArguments().getString(ARG_EXCLUDE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_related_posts, container, false);
        ButterKnife.bind(this, rootView);

        fastItemAdapter = new FastItemAdapter<>();
        fastItemAdapter.withOnClickListener(new OnClickListener<RelatedPostsAdapter>() {
            @Override
            public boolean onClick(View v, IAdapter<RelatedPostsAdapter> adapter, RelatedPostsAdapter item, int position) {
                Post post = posts.get(position);
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra(DetailActivity.ARG_POSTID, post.getId());
                if (post.getBetterFeaturedImage() != null && post.getBetterFeaturedImage().getSourceUrl() != null) {
                    intent.putExtra(DetailActivity.ARG_IMAGE, post.getBetterFeaturedImage().getPostThumbnail());
                }
                intent.putExtra(DetailActivity.ARG_TITLE, post.getTitle().getRendered());
                intent.putExtra(DetailActivity.ARG_DATESTRING, post.getDate());
                startActivity(intent);
                return true;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(fastItemAdapter);

        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPosts();
            }
        });

        loadPosts();
        return rootView;
    }

    private void loadPosts() {
        reloadBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        GetRecentPost getRecentPost = new GetRecentPost(apiInterface, getContext());
        getRecentPost.setPage(1);
        if (count > 0) {
            getRecentPost.setPerPage(count);
        }
        getRecentPost.setCategory(category);
        getRecentPost.setSearch(search);
        getRecentPost.setExcluded(exclude);
        getRecentPost.setOnCompleteListner(new GetRecentPost.Listner() {
            @Override
            public void onSuccessful(List<Post> postList, int id, int totalPage) {
                progressBar.setVisibility(View.GONE);
                posts = postList;
                fastItemAdapter.clear();
                for (Post post : postList) {
                    fastItemAdapter.add(new RelatedPostsAdapter(post, getContext()));
                }
            }

            @Override
            public void onError(String error) {
                progressBar.setVisibility(View.GONE);
                reloadBtn.setVisibility(View.VISIBLE);
            }
        });
        getRecentPost.execute();
    }
}
