/*
 * Lists the posts saved for offline reading in a two-column grid. An AsyncTask reads them from
 * PostsDatabase off the main thread. The task keeps the full list in posts and builds one adapter
 * item per post in the same order. A tap uses the tapped position to find the post in posts and
 * opens DetailActivity in offline mode with that post's id and title.
 */
package com.eldario.sportsnews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.adapters.RelatedPostsAdapter;
import com.eldario.sportsnews.database.PostsDatabase;
import com.eldario.sportsnews.models.post.Post;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts saved for offline reading. A tap opens the saved copy, read from the database.
 */
public class OfflinePosts extends AppCompatActivity {

    private FastItemAdapter<RelatedPostsAdapter> fastItemAdapter;
    /**
     * Kept in the same order as the adapter's items so a click position indexes it directly; empty
     * until the database read finishes.
     */
    private List<Post> posts = new ArrayList<>();
    private TextView emptyView;

    @SuppressLint("StaticFieldLeak")
    public class fetchFromDatabase extends AsyncTask<Void, Integer, List<Post>> {

        @Override
        protected List<Post> doInBackground(Void... voids) {
            return PostsDatabase.getAppDatabase(getApplicationContext()).postsDao().getAll();
        }

        @Override
        protected void onPostExecute(List<Post> savedPosts) {
            super.onPostExecute(savedPosts);
            // Replaced before the adapter is rebuilt so positions in the new items match indexes
            // in this list.
            posts = savedPosts;
            // Cleared first so a second run of the task replaces the items instead of adding
            // duplicates.
            fastItemAdapter.clear();
            for (Post post : savedPosts) {
                fastItemAdapter.add(new RelatedPostsAdapter(post, OfflinePosts.this));
            }
            // The empty message shows only when the database returned no posts.
            emptyView.setVisibility(savedPosts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_posts);

        emptyView = findViewById(R.id.offlineEmptyView);
        RecyclerView recyclerView = findViewById(R.id.offlineRecyclerView);

        fastItemAdapter = new FastItemAdapter<>();
        fastItemAdapter.withOnClickListener(new OnClickListener<RelatedPostsAdapter>() {
            @Override
            public boolean onClick(View v, IAdapter<RelatedPostsAdapter> adapter, RelatedPostsAdapter item, int position) {
                // Works because posts and the adapter were filled in one loop in the same order.
                Post post = posts.get(position);
                Intent intent = new Intent(OfflinePosts.this, DetailActivity.class);
                // ARG_OFFLINE tells DetailActivity to read the saved copy, found by the post id
                // sent with it.
                intent.putExtra(DetailActivity.ARG_OFFLINE, true);
                intent.putExtra(DetailActivity.ARG_POSTID, post.getId());
                intent.putExtra(DetailActivity.ARG_TITLE, post.getTitle().getRendered());
                startActivity(intent);
                return true;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(fastItemAdapter);

        // Started last, after fastItemAdapter and emptyView are assigned, since onPostExecute uses
        // both.
        new fetchFromDatabase().execute();
    }
}
