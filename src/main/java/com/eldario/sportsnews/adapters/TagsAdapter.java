/*
 * Lists tags with their post counts and opens PostListActivity filtered by a tag when its card is
 * tapped. Tags start empty and arrive through addTagsList, which appends them and redraws the
 * whole list. onBindViewHolder fills each row and sets a card click handler that starts the
 * activity with the tag id as the "tag" extra.
 */
package com.eldario.sportsnews.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.PostListActivity;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.tag.Tag;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list only grows: addTagsList appends, so passing the same tags twice shows them twice.
     */
    List<Tag> tagsList = new ArrayList<>();
    /**
     * Used to build the Intent and start PostListActivity when a card is tapped.
     */
    Context context;

    public TagsAdapter(Context context) {
        this.context = context;
    }

    public void addTagsList(List<Tag> tagsList) {
        this.tagsList.addAll(tagsList);
        // notifyDataSetChanged rebinds every row rather than only the inserted range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_item, parent, false);
        return new TagsViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    // binds the data to the views in each row
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TagsViewHolder tagsViewHolder = (TagsViewHolder) holder;
        tagsViewHolder.title.setText(Jsoup.parse(tagsList.get(position).getName()).text());
        // String.valueOf converts the count into text for display.
        tagsViewHolder.count.setText(String.valueOf(tagsList.get(position).getCount()));

        tagsViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PostListActivity.class);
                // The handler reads the list at the position captured during bind; appends do not
                // shift earlier tags, so that index still points at this tag.
                intent.putExtra("tag", tagsList.get(position).getId());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return tagsList != null ? tagsList.size() : 0;
    }

    public class TagsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        TextView title, count;

        public TagsViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.mainTagsCard);
            title = itemView.findViewById(R.id.tag_name);
            count = itemView.findViewById(R.id.count);
            // The row-level onClick below has an empty body; card taps are handled by the listener
            // set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
