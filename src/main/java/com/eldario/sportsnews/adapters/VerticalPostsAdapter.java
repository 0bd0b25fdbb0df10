/*
 * Lists posts in rows that show the title, the first category name and a thumbnail.
 * getItemViewType returns 0 for every position, so onCreateViewHolder inflates post_list_2 and
 * VHolder looks up its three views for each row. onBindViewHolder then fills those views from the
 * post at that position. The list and Context are kept as passed to the constructor.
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
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.post.Post;

import java.util.ArrayList;
import java.util.List;

public class VerticalPostsAdapter extends RecyclerView.Adapter<VerticalPostsAdapter.VHolder> {
    /**
     * getItemCount reads this directly, so it must not be null.
     */
    List<Post> postList = new ArrayList<>();
    Context context;

    public VerticalPostsAdapter(List<Post> postList, Context context) {
        this.postList = postList;
        this.context = context;

    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the post row, and any other value inflates ad_layout, whose holder
        // looks up no views.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.post_list_2, parent, false);
            return new VHolder(view, viewType);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_layout, parent, false);
            return new VHolder(view, viewType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            // The rendered title is set unchanged, with no Jsoup pass.
            holder.titleView.setText(postList.get(position).getTitle().getRendered());
            // A post without category details shows "Undefined" instead of a category name.
            if (postList.get(position).getCategoriesDetail() != null && postList.get(position).getCategoriesDetail().size() > 0) {
                holder.categoryView.setText(postList.get(position).getCategoriesDetail().get(0).getName());
            } else {
                holder.categoryView.setText("Undefined");
            }
            if (postList.get(position).getBetterFeaturedImage() != null && postList.get(position).getBetterFeaturedImage().getPostThumbnail() != null) {
                Glide.with(context).load(postList.get(position).getBetterFeaturedImage().getPostThumbnail()).into(holder.imageView);
            } else {
                // When a post has no thumbnail, a fixed remote photo is loaded instead, so every
                // bound row starts an image load.
                Glide.with(context).load("https://images.pexels.com/photos/891674/pexels-photo-891674.jpeg?auto=compress&cs=tinysrgb&h=350").into(holder.imageView);

            }

        }
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView titleView, categoryView;
        ImageView imageView;

        /**
         * Views are looked up only for view type 0; for other types these fields stay null.
         */
        public VHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                titleView = itemView.findViewById(R.id.vl_title);
                categoryView = itemView.findViewById(R.id.vl_category);
                imageView = itemView.findViewById(R.id.featImg);
            }

        }
    }
}
