/*
 * Lists posts in slim rows mixed with banner ad rows from one List<Object>. getItemViewType treats
 * each Post element as a post row and any other element as an ad row. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills post rows or builds an AdView for ad
 * rows. The Context is taken from the parent in onCreateViewHolder and stored, so binding depends
 * on a holder having been created first.
 */
package com.eldario.sportsnews.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.DateUtil;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.post.Post;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.jsoup.Jsoup;

public class SmallPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LIST_AD_DELTA = 15;

    /**
     * View type keys returned by getItemViewType and switched on in both create and bind; the two
     * values must differ.
     */
    private static final int AD_TYPE = 1;
    private static final int SLIM_LIST_ITEM = 0;
    /**
     * Posts and ad markers share this list, and an element's class alone decides its row type.
     */
    private List<Object> itemsList;
    /**
     * Set in onCreateViewHolder and read by both bind branches, for Glide and for the AdView.
     */
    private Context mContext;

    public SmallPostListAdapter(List<Object> postList) {
        this.itemsList = postList;


    }

    @Override
    public int getItemCount() {
        return itemsList == null ? 0 : itemsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = itemsList.get(position);

        // Example: for a list [Post, marker, Post], positions 0 and 2 get SLIM_LIST_ITEM and
        // position 1 gets AD_TYPE.
        if (recyclerViewItem instanceof Post) {
            return SLIM_LIST_ITEM;
        }

        return AD_TYPE;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        mContext = parent.getContext();

        switch (viewType) {
            case SLIM_LIST_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_item, parent, false);
                viewHolder = new PostViewHolder(view);

                return viewHolder;

            case AD_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_recycler_item, parent, false);
                viewHolder = new MyAdsViewHolder(view);
                return viewHolder;

        }
        // Reached only for a viewType other than the two constants, which getItemViewType never
        // returns.
        return null;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case SLIM_LIST_ITEM:
                // getRealPosition returns its argument unchanged, so the element at the bound
                // position is the post shown.
                Post post = (Post) itemsList.get(getRealPosition(position));
                PostViewHolder slimListHolder = (PostViewHolder) holder;
                //bind the basic view parts
                slimListHolder.titleView.setText(Jsoup.parse(post.getTitle().getRendered()).text());
                // A post without category details gets an empty label, and the card color is set
                // only when a category exists.
                if (post.getCategoriesDetail() != null && post.getCategoriesDetail().size() > 0) {

                    slimListHolder.categoryView.setText(Jsoup.parse(post.getCategoriesDetail().get(0).getName()).text());

                    //Category Cardview Color Change
                    int[] colorsIdArray = slimListHolder.categoryView.getResources().getIntArray(R.array.category_random_colors_2);
                    // The index selects from category_random_colors_2 directly, so that array
                    // needs an entry for every position a post can occupy.
                    int randomColor = colorsIdArray[getRealPosition(position)];
                    slimListHolder.category_cardview.setCardBackgroundColor(randomColor);
                } else {
                    slimListHolder.categoryView.setText("");
                }
                // Jsoup strips HTML from the date string before DateUtil.finalDateString formats
                // it.
                slimListHolder.timeView.setText(DateUtil.finalDateString(Jsoup.parse(post.getDate()).text()));

                // When there is no featured image, the image view is cleared so a recycled row
                // does not keep the previous post's picture.
                if (post.getBetterFeaturedImage() != null)
                    Glide.with(mContext).load(post.getBetterFeaturedImage().getPostThumbnail()).into(slimListHolder.imageView);
                else
                    Glide.with(mContext).clear(slimListHolder.imageView);

                break;

            case AD_TYPE:
                //Fetch banner ad
                final MyAdsViewHolder bannerHolder = (MyAdsViewHolder) holder;
                // A new AdView is created on each bind of an ad row, given a smart-banner size and
                // the unit id from resources, added to the holder's container, and then loaded.
                final AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(mContext.getResources().getString(R.string.banner_ad_unit_id));
                bannerHolder.adsView_RecyclerIten.addView(adView);
                // The container is a RelativeLayout, so addView gave the banner RelativeLayout
                // params; that makes this cast hold and lets the banner be centered.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                adView.setLayoutParams(params);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                break;
        }
    }

    /**
     * Maps an adapter position to a list index as an identity; both post-binding lookups go
     * through it.
     */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * Holds the RelativeLayout from ads_recycler_item that banners are added to.
     */
    public static class MyAdsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adsView_RecyclerIten;

        public MyAdsViewHolder(@NonNull View itemView) {
            super(itemView);
            adsView_RecyclerIten = itemView.findViewById(R.id.adsView_RecyclerIten);
        }
    }

    /**
     * Caches the title, category, time and image views plus the category card whose background is
     * recolored.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, categoryView, timeView;
        ImageView imageView;
        CardView category_cardview;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.vl_title);
            categoryView = itemView.findViewById(R.id.vl_category);
            timeView = itemView.findViewById(R.id.vl_time);
            imageView = itemView.findViewById(R.id.featImg);
            category_cardview = itemView.findViewById(R.id.vl_category_cardview);

        }

    }
}
