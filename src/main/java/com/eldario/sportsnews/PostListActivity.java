package com.eldario.sportsnews;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.fragments.SmallPostListFragment;

/**
 * Lists the posts of one category, search query or tag, as given by the "category",
 * "search_query" and "tag" extras, under the "category_name" title.
 */
public class PostListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);

        String category = getIntent().getStringExtra("category");
        String searchQuery = getIntent().getStringExtra("search_query");
        String postsCount = getIntent().getStringExtra("posts_count");
        String imgUrl = getIntent().getStringExtra("img_url");
        // TagsAdapter sends the tag id as an int.
        String tag = getIntent().hasExtra("tag") ? String.valueOf(getIntent().getIntExtra("tag", 0)) : null;

        // This view carries the transition name "category_name" that the callers animate into.
        ((TextView) findViewById(R.id.categoryName_PostListActivity)).setText(getIntent().getStringExtra("category_name"));
        if (postsCount != null) {
            ((TextView) findViewById(R.id.postsCount_PostListActivity)).setText(postsCount + " posts");
        }
        if (imgUrl != null) {
            Glide.with(this).load(imgUrl).into((ImageView) findViewById(R.id.categoryImage_PostListActivity));
        }

        findViewById(R.id.back_PostListActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            SmallPostListFragment fragment = SmallPostListFragment.newInstance(category, searchQuery, null, 0, true);
            fragment.getArguments().putString("tag", tag);
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_PostListActivity, fragment, "postListFragment").commit();
        }
    }
}
