/*
 * Shows playlist video entries as large cards in a RecyclerView. onCreateViewHolder inflates one
 * layout per row, VideoViewHolder caches its five views, and onBindViewHolder fills them from the
 * entry's snippet. The list and Context passed to the constructor are kept as given and read on
 * every bind, so changes to the list appear only after the adapter is notified.
 */
package com.eldario.sportsnews.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.playlistvideos.ItemsItem;
import com.eldario.sportsnews.models.playlistvideos.Snippet;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class PlayListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with its argument; if that argument is null, getItemCount
     * reports no rows.
     */
    List<ItemsItem> videoList = new ArrayList<>();
    Context context;

    public PlayListVideoAdapter(List<ItemsItem> videoList, Context context) {
        this.videoList = videoList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_big_video, parent, false);
        return new VideoViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        Snippet snippet = videoList.get(position).getSnippet();


        // Jsoup parses the title as HTML and text() keeps only its text, so markup and entities in
        // the title do not reach the view.
        videoViewHolder.titleView.setText(Jsoup.parse(snippet.getTitle()).text());
        videoViewHolder.timeView.setText(snippet.getPublishedAt());
        // The publish time string is written into the view but the view is then hidden, so it
        // never shows on these cards.
        videoViewHolder.timeView.setVisibility(View.GONE);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.news_placeholder_image);
        options.error(R.drawable.news_placeholder_image);
        // The news placeholder shows while the high-quality thumbnail loads and again if the load
        // fails.
        Glide.with(context).setDefaultRequestOptions(options).load(snippet.getThumbnails().getHigh().getUrl()).into(videoViewHolder.imageView);

        // Author and category are fixed strings here, not values from the snippet.
        videoViewHolder.authorView.setText("Big News");
        videoViewHolder.categoryView.setText("Top News Video");

        int[] colorsIdArray = videoViewHolder.categoryView.getResources().getIntArray(R.array.category_random_colors);
        // The position indexes the color array directly, so category_random_colors needs at least
        // as many entries as there are rows; for example, row 3 takes the element at index 3.
        videoViewHolder.categoryView.setTextColor(colorsIdArray[position]);

    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, categoryView, authorView, timeView;
        ImageView imageView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.vl_title);
            categoryView = itemView.findViewById(R.id.vl_category);
            authorView = itemView.findViewById(R.id.vl_author);
            timeView = itemView.findViewById(R.id.vl_time);
            imageView = itemView.findViewById(R.id.featImg);

        }

    }
}
