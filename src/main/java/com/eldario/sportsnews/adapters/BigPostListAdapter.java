/*
 * Binds Post rows from a list the caller owns and passes in at construction. The adapter only
 * reads that list, so the caller must notify it of changes. onCreateViewHolder inflates
 * big_post_item and keeps the parent's context, which onBindViewHolder later uses for Glide. Each
 * bind fills the title and first category with HTML removed, the date from DateUtil, and either
 * the featured image or a placeholder.
 */
package com.eldario.sportsnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.DateUtil;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.post.Post;

import java.util.List;

import org.jsoup.Jsoup;

/**
 * The home feed's post rows with a large featured image. The list holds plain Objects; only Post
 * entries are shown.
 */
public class BigPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; a null list counts as empty.
     */
    private List<Object> itemsList;
    private Context mContext;

    public BigPostListAdapter(List<Object> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public int getItemCount() {
        return itemsList == null ? 0 : itemsList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView creates a holder before it binds one, so mContext is set by the time
        // onBindViewHolder loads images with it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.big_post_item, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Post post = (Post) itemsList.get(position);
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        // Jsoup drops tags and decodes entities, so a rendered title "A &amp; B" shows as "A & B".
        postViewHolder.titleView.setText(Jsoup.parse(post.getTitle().getRendered()).text());
        // The first category names the post; a post without categories shows none.
        if (post.getCategoriesDetail() != null && post.getCategoriesDetail().size() > 0) {
            postViewHolder.categoryView.setText(Jsoup.parse(post.getCategoriesDetail().get(0).getName()).text());
        } else {
            // Rows are recycled, so the category must be cleared or it would keep an earlier
            // post's text.
            postViewHolder.categoryView.setText("");
        }
        postViewHolder.timeView.setText(DateUtil.finalDateString(post.getDate()));

        if (post.getBetterFeaturedImage() != null) {
            Glide.with(mContext).load(post.getBetterFeaturedImage().getSourceUrl()).into(postViewHolder.imageView);
        } else {
            // The placeholder replaces any image left on a recycled row by an earlier post.
            postViewHolder.imageView.setImageResource(R.drawable.news_placeholder_image);
        }
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, categoryView, timeView;
        ImageView imageView;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.vl_title);
            categoryView = itemView.findViewById(R.id.vl_category);
            timeView = itemView.findViewById(R.id.vl_time);
            imageView = itemView.findViewById(R.id.featImg);
        }
    }
}
