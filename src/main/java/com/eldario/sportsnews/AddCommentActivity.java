/*
 * Shows a form for writing a comment on a post and sends it to the comments API. Extras from the
 * intent supply the post id and the parent comment id. When an "arg_author" extra is present, a
 * read-only preview of the comment being replied to is shown above the form. The submit button
 * stays disabled while a request is pending. On success the screen closes; on an error response or
 * a network failure it shows the reason and enables the button again.
 */
package com.eldario.sportsnews;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.models.comment.Comment;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The form for a new comment on "comment_post". With "arg_parent" it is a reply, and the comment
 * replied to is shown above the form.
 */
public class AddCommentActivity extends AppCompatActivity {

    /**
     * Both ids come from intent extras and default to 0 when absent, so a form opened without
     * "arg_parent" sends a parent of 0.
     */
    private int postId;
    private int parentId;

    private EditText nameEditText;
    private EditText emailEditText;
    private EditText commentEditText;
    private Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);

        postId = getIntent().getIntExtra("comment_post", 0);
        parentId = getIntent().getIntExtra("arg_parent", 0);
        String author = getIntent().getStringExtra("arg_author");

        // Only a reply carries "arg_author", so a new top-level comment skips the preview and
        // keeps the default title.
        if (author != null) {
            ((TextView) findViewById(R.id.addCommentTitle)).setText("Reply");
            LinearLayout replyLayout = findViewById(R.id.replyLayout);
            replyLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.replyAuthorName)).setText(author);
            ((TextView) findViewById(R.id.replyComment)).setText(Jsoup.parse(getIntent().getStringExtra("arg_comment")).text());
            ((TextView) findViewById(R.id.replyTime)).setText(DateUtil.finalDateString(getIntent().getStringExtra("arg_time")));
            Glide.with(getApplicationContext()).load(getIntent().getStringExtra("arg_author_img"))
                    .into((ImageView) findViewById(R.id.replyAuthorImage));
        }

        nameEditText = findViewById(R.id.nameEditText);
        emailEditText = findViewById(R.id.emailEditText);
        commentEditText = findViewById(R.id.commentEditText);
        submitBtn = findViewById(R.id.submitCommentBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postComment();
            }
        });
    }

    private void postComment() {
        // Disabled before the request so repeated taps cannot send the same comment twice; only
        // the two failure paths enable it again.
        submitBtn.setEnabled(false);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.postComment(nameEditText.getText().toString(), emailEditText.getText().toString(),
                commentEditText.getText().toString(), postId, parentId).enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Comment posted", Toast.LENGTH_SHORT).show();
                    // Back to the list, which loads again and shows the new comment.
                    finish();
                } else {
                    submitBtn.setEnabled(true);
                    // A non-2xx reply shows its HTTP status, for example "Comment not posted:
                    // 403", and leaves the typed text in place for another try.
                    Toast.makeText(getApplicationContext(), "Comment not posted: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                submitBtn.setEnabled(true);
                // A network or parsing failure has no status code, so the throwable's message is
                // shown instead.
                Toast.makeText(getApplicationContext(), "Comment not posted: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
