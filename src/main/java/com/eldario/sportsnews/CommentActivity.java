/*
 * Shows one level of a post's comments, fetched page by page through getComments with the post id,
 * the level's parent id, a page number and PER_PAGE. The scroll listener and the request callback
 * share currentPage, totalPages and loading: the listener asks for the next page only when no
 * request is pending and more pages remain. The callback then advances currentPage and takes
 * totalPages from the response header. Page 1 is fetched at creation and again on each restart,
 * and that load replaces the list. When comments are allowed, a button opens AddCommentActivity
 * for this post and level.
 */
package com.eldario.sportsnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.adapters.CommentItemAdapter;
import com.eldario.sportsnews.models.comment.Comment;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One level of a post's comments: the top level, or the replies to "comment_parent". Further
 * pages load when the list is scrolled to its end.
 */
public class CommentActivity extends AppCompatActivity {

    /**
     * Page size sent with every request; together with the total-pages header it sets how many
     * scroll-triggered loads follow.
     */
    private static final int PER_PAGE = 10;

    private int postId;
    private int parentId;
    /**
     * False by default, which hides the add button and is handed to each item's click hook.
     */
    private boolean allowComments;

    /**
     * currentPage is the last page whose items were added; totalPages starts at 1, so no further
     * page is asked for until a response says otherwise.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * True from the start of loadComments until its callback runs, so one pending request blocks
     * any other from the scroll listener.
     */
    private boolean loading;

    private FastItemAdapter<CommentItemAdapter> fastItemAdapter;
    private ProgressBar progressBar;
    private TextView noCommentsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        postId = getIntent().getIntExtra("comment_post", 0);
        // 0 is the top level: comments with no parent.
        parentId = getIntent().getIntExtra("comment_parent", 0);
        allowComments = getIntent().getBooleanExtra("allow_comments", false);
        if (parentId != 0) {
            ((TextView) findViewById(R.id.commentsTitle)).setText("Replies");
        }

        progressBar = findViewById(R.id.commentsProgressBar);
        noCommentsView = findViewById(R.id.noCommentsView);
        Button addCommentBtn = findViewById(R.id.addCommentBtn);
        RecyclerView recyclerView = findViewById(R.id.commentsRecyclerView);

        fastItemAdapter = new FastItemAdapter<>();
        // The hook receives allowComments so item clicks can follow the same rule as the add
        // button.
        fastItemAdapter.withEventHook(new CommentItemAdapter.CommentItemClickEvent(allowComments));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fastItemAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Also called after each layout, so a first page too short to scroll still leads
                // on to the next.
                if (!loading && currentPage < totalPages && !recyclerView.canScrollVertically(1)) {
                    // canScrollVertically(1) is false only when the list cannot move further down,
                    // meaning its end is visible.
                    loadComments(currentPage + 1);
                }
            }
        });

        if (allowComments) {
            addCommentBtn.setVisibility(View.VISIBLE);
            addCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommentActivity.this, AddCommentActivity.class);
                    intent.putExtra("comment_post", postId);
                    // This level's parent id becomes the new comment's parent, so on a replies
                    // screen the form posts a reply; no "arg_author" is sent, so the form shows no
                    // preview.
                    intent.putExtra("arg_parent", parentId);
                    startActivity(intent);
                }
            });
        }

        loadComments(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding a comment or a reply: load the level again so the new one shows.
        loadComments(1);
    }

    private void loadComments(final int page) {
        // Set before the request so scroll events during it do not start a duplicate load.
        loading = true;
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getComments(postId, parentId, page, PER_PAGE).enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                // On an error the list and page counters stay unchanged, so a later scroll to the
                // end asks for the same page again.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (page == 1) {
                    // Only page 1 clears, so a reload from onRestart replaces the items instead of
                    // appending them twice; later pages append.
                    fastItemAdapter.clear();
                }
                currentPage = page;
                String total = response.headers().get("x-wp-totalpages");
                // If the header says "3" and PER_PAGE is 10, pages 2 and 3 load as the list
                // reaches its end; after page 3, currentPage equals totalPages and loading stops.
                // A missing header means a single page.
                totalPages = total != null ? Integer.parseInt(total) : 1;
                for (Comment comment : response.body()) {
                    fastItemAdapter.add(new CommentItemAdapter(CommentActivity.this, comment));
                }
                // Checked after adding, so the empty message shows only when the whole level, not
                // just this page, has no items.
                noCommentsView.setVisibility(fastItemAdapter.getAdapterItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                // Clearing the flag lets a later scroll retry, since currentPage was not advanced.
                loading = false;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
