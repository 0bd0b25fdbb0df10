/*
 * Shows playlist video entries as large cards that report taps. onBindViewHolder delegates to
 * VideoViewHolder.bind, which fills the title, formatted date, thumbnail and a colored label, then
 * attaches a click handler. That handler passes the entry to the OnItemClickListener given at
 * construction. The type string chosen at construction applies to every row, and "titleOnly" hides
 * the label and date.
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
import com.eldario.sportsnews.DateUtil;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.playlistvideos.ItemsItem;
import com.eldario.sportsnews.models.playlistvideos.Snippet;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class PlayListVideoHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ItemsItem> videoList = new ArrayList<>();
    /**
     * bind compares this with equals, so it must not be null; any value other than "titleOnly"
     * leaves the label and date visible.
     */
    String type;
    Context context;
    /**
     * Called with the tapped entry; bind captures it in each row's click handler.
     */
    private final OnItemClickListener listener;

    public PlayListVideoHorizontalAdapter(List<ItemsItem> videoList, String type, Context context, OnItemClickListener listener) {
        this.videoList = videoList;
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_big_video, parent, false);
        return new VideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoViewHolder) holder).bind(videoList.get(position), listener, position, type);
    }


    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * Static, so it holds no reference to the adapter and receives the listener and type through
     * bind.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, categoryView, authorView, timeView;
        private ImageView imageView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.vl_title);
            categoryView = itemView.findViewById(R.id.vl_category);
            authorView = itemView.findViewById(R.id.vl_author);
            timeView = itemView.findViewById(R.id.vl_time);
            imageView = itemView.findViewById(R.id.featImg);

        }

        @SuppressLint("SetTextI18n")
        public void bind(final ItemsItem item, final OnItemClickListener listener, final int position, String type) {
            Snippet snippet = item.getSnippet();

            titleView.setText(Jsoup.parse(snippet.getTitle()).text());
            // DateUtil.finalDateStringYoutube turns the snippet's publishedAt string into the
            // displayed date text.
            timeView.setText(DateUtil.finalDateStringYoutube(snippet.getPublishedAt()));

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.news_placeholder_image);
            options.error(R.drawable.news_placeholder_image);
            // Glide uses the image view's own Context, so the holder needs no adapter Context.
            Glide.with(imageView.getContext()).setDefaultRequestOptions(options).load(snippet.getThumbnails().getHigh().getUrl()).into(imageView);

            authorView.setText("Top News Video");
            categoryView.setText("Top News Video");

            // The category view is hidden; the author view carries the visible colored label.
            categoryView.setVisibility(View.GONE);

            int[] colorsIdArray = authorView.getResources().getIntArray(R.array.category_random_colors);
            // The position indexes category_random_colors directly, so that array needs an entry
            // for every row position.
            authorView.setTextColor(colorsIdArray[position]);

            // The type is fixed for the adapter, so every row of one adapter takes the same branch
            // here.
            if (type.equals("titleOnly")) {
                authorView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
            }

            // The listener is set on each bind, so a recycled row reports the entry it now shows
            // rather than the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Implemented by the host to react when a video row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ItemsItem item);
    }

}
