package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.post.Post;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.network.GetPost;

import org.jsoup.Jsoup;

/**
 * One page of PostViewPagerAdapter: the title and content of the post with the given id.
 */
public class PostFragment extends Fragment {
    private static final String ARG_POST_ID = "post_id";

    private int postId;

    public static PostFragment newInstance(int postId) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    public PostFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postId = getArguments().getInt(ARG_POST_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_post, container, false);
        final TextView titleView = rootView.findViewById(R.id.postFragmentTitle);
        final WebView webView = rootView.findViewById(R.id.postFragmentWebView);
        final ProgressBar progressBar = rootView.findViewById(R.id.postFragmentProgressBar);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        GetPost getPost = new GetPost(apiInterface, getContext());
        getPost.setPostId(postId);
        getPost.setListner(new GetPost.Listner() {
            @Override
            public void onSuccess(Post post) {
                progressBar.setVisibility(View.GONE);
                titleView.setText(Jsoup.parse(post.getTitle().getRendered()).text());
                webView.loadDataWithBaseURL("file:///android_asset/",
                        "<link rel=\"stylesheet\" href=\"defaultstyles.css\">" + post.getContent().getRendered(),
                        "text/html", "UTF-8", null);
            }

            @Override
            public void onError(String error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(rootView.getContext(), "Error: " + error, Toast.LENGTH_SHORT).show();
            }
        });
        getPost.execute();

        return rootView;
    }
}
