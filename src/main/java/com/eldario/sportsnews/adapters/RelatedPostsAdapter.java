/*
 * Wraps one Post as a FastAdapter item in a horizontal related-posts list. FastAdapter inflates
 * getLayoutRes, has getViewHolder wrap the view, and calls the holder's bindView with this item to
 * show its title and featured image. getType returns a resource id that FastAdapter uses to tell
 * this kind of item apart from others.
 */
package com.eldario.sportsnews.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.post.Post;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.jsoup.Jsoup;

public class RelatedPostsAdapter extends AbstractItem<RelatedPostsAdapter, RelatedPostsAdapter.ViewHolder> {

    private Post post;
    /**
     * Kept per item so bindView can start the Glide request with it.
     */
    private Context context;

    public RelatedPostsAdapter(Post post, Context context) {
        this.post = post;
        this.context = context;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_list_horizontal;
    }

    @Override
    public int getType() {
        // Also serves as the view type key, so items returning the same id share recycled holders.
        return R.id.postListHorizontal;
    }


    protected static class ViewHolder extends FastAdapter.ViewHolder<RelatedPostsAdapter> {
        TextView title;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.horizontal_textview);
            imageView = itemView.findViewById(R.id.horizontal_img_view);
        }


        /**
         * binds the data of this item onto the viewHolder
         *
         * @param item the related posts model
         */
        @Override
        public void bindView(RelatedPostsAdapter item, List<Object> payloads) {
            //bind the basic view parts
            title.setText(Jsoup.parse(item.post.getTitle().getRendered()).text());

            // The purple color shows while the image loads and the red one if loading fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.md_purple_50);
            options.error(R.color.md_red_50);

            // A load starts only when both the featured image object and its source URL exist;
            // otherwise Glide is not called.
            if (item.post.getBetterFeaturedImage() != null && item.post.getBetterFeaturedImage().getSourceUrl() != null) {
                Glide.with(item.context)
                        .applyDefaultRequestOptions(options)
                        .load(item.post.getBetterFeaturedImage().getSourceUrl())
                        .into(imageView);
            }

        }

        /**
         * The views are left as they are; the next bindView overwrites the title.
         */
        @Override
        public void unbindView(RelatedPostsAdapter item) {
            // Nothing to do here
        }
    }

}
