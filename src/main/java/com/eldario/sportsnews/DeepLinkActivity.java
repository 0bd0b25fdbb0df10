/*
 * Receives a link opened from outside the app, picks the screen to open from the link's path,
 * starts that screen and closes itself. onCreate reads the intent data and hands it to
 * getSimpleSlug, which routes by the number of path segments. getSlug routes instead by the site
 * root, a query parameter, a category path or an ".html" suffix. Each target receives the link or
 * its last path segment as intent extras.
 */
package com.eldario.sportsnews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class DeepLinkActivity extends AppCompatActivity {

    /**
     * The splash layout shows while routing runs. finish() runs on every path, so this screen does
     * not stay in the back stack behind the one it starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                getSimpleSlug(uri);

            } else {
                Toast.makeText(getApplicationContext(), "Invalid Post", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    /**
     * The framework calls this two-argument form only for activities declared persistable. Here it
     * shows the same "Invalid Post" message.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Toast.makeText(getApplicationContext(), "Invalid Post", Toast.LENGTH_SHORT).show();
    }

    /**
     * The checks run in order. The site root, with or without a trailing slash, opens the main
     * screen. A "p" query parameter opens a post by ID, and a "/category/" path opens that
     * category's list. Anything else opens a post by its last path segment.
     */
    private void getSlug(Uri uri) {
        Toast.makeText(getApplicationContext(), "In getSLug", Toast.LENGTH_SHORT).show();
        String postUrl = uri.toString();
        if (uri.toString().equals(Config.SITE_URL) || uri.toString().equals(Config.SITE_URL + "/")){
            startActivity(new Intent(this, MainActivity.class));
        } else {
            String postId = uri.getQueryParameter("p");
            if (postId != null){
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("ARG_URL", postUrl);
                intent.putExtra("ARG_POSTID", postId);
                startActivity(intent);
            } else {
                if (uri.toString().contains("/category/")){
                    String category = uri.getLastPathSegment();
                    if (category != null) {
                        Intent intent2 = new Intent(this, PostListActivity.class);
                        intent2.putExtra("category", category);
                        startActivity(intent2);
                    }
                } else {
                    String postSlug = uri.getLastPathSegment();
                    if (uri.toString().contains(".html")) {
                        // Stripping the ".html" suffix makes the slug match the bare post name.
                        postSlug = postSlug.replace(".html", "");
                        Intent intent = new Intent(this, DetailActivity.class);
                        intent.putExtra("ARG_URL", postUrl);
                        intent.putExtra("ARG_SLUG", postSlug);
                        startActivity(intent);
                    } else {
                        // Both branches pass the same extras and differ only in their toast text.
                        if (uri.toString().matches("-?\\d+")) {
                            Toast.makeText(getApplicationContext(), "1st", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, DetailActivity.class);
                            intent.putExtra("ARG_URL", postUrl);
                            intent.putExtra("ARG_SLUG", postSlug);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "2nd", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, DetailActivity.class);
                            intent.putExtra("ARG_URL", postUrl);
                            intent.putExtra("ARG_SLUG", postSlug);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: a path like /section/sub/some-post has three segments and opens DetailActivity with
     * the slug "some-post". A single segment opens MainActivity on tab index 1. Any other count,
     * including none, opens MainActivity with no extras.
     */
    private void getSimpleSlug(Uri uri) {
        Toast.makeText(getApplicationContext(), "Size: " + uri.getPathSegments().size(), Toast.LENGTH_SHORT).show();

        if (uri.getPathSegments().size() == 3) {
            String postSlug = uri.getLastPathSegment();
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("ARG_URL", uri.toString());
            intent.putExtra("ARG_SLUG", postSlug);
            startActivity(intent);
        } else if (uri.getPathSegments().size() == 1) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("tabIndex", 1);
            startActivity(intent);
        }

        else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }


}
