/*
 * Shows favorite categories as colored cards in a grid and opens a full bottom sheet for a
 * category when its card is tapped. Each bind sets the name, a background color chosen by
 * position, the tick image for selected entries, and the click handler. The sheet receives the
 * category name, its id as a string, and the kind "category". The Context is captured from the
 * parent in onCreateViewHolder.
 */
package com.eldario.sportsnews.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.R;
import com.eldario.sportsnews.fragments.FragmentBottomSheetDialogFull;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopicGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Kept as passed to the constructor; if it is null, getItemCount reports zero rows.
     */
    List<FavoriteCategoryPojo> favoriteCategoryPojoArrayList;

    public TopicGridAdapter(List<FavoriteCategoryPojo> favoriteCategoryPojoArrayList) {
        this.favoriteCategoryPojoArrayList = favoriteCategoryPojoArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // and the layout manager supplies defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_topic, null, false);
        return new TopicGridViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TopicGridViewHolder topicGridViewHolder = (TopicGridViewHolder) holder;
        final FavoriteCategoryPojo favoriteCategoryPojo = favoriteCategoryPojoArrayList.get(position);
        topicGridViewHolder.topic_textView.setText(favoriteCategoryPojo.getName());
        int[] colorsIdArray = topicGridViewHolder.topic_cardView.getResources().getIntArray(R.array.category_random_colors_3);
        // The position indexes category_random_colors_3 directly, so that array needs one color
        // per category; for example, the fifth card takes the element at index 4.
        int randomColor = colorsIdArray[position];
        topicGridViewHolder.topic_cardView.setCardBackgroundColor(randomColor);
        // Only the selected case sets an image, so an unselected recycled row keeps whatever image
        // its view already held.
        if (favoriteCategoryPojoArrayList.get(position).isSelectedstate()) {
            topicGridViewHolder.topic_circleImageView.setImageResource(R.drawable.ic_tick_inside_circle);
        }
        if (position == 7) {
            topicGridViewHolder.topic_circleImageView.setVisibility(View.GONE);
        } else {
            topicGridViewHolder.topic_circleImageView.setVisibility(View.GONE);
        }


        topicGridViewHolder.topic_cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentBottomSheetDialogFull fragment_bottom_sheet_full = new FragmentBottomSheetDialogFull();
                // newInstance receives the name, the id converted with String.valueOf, and the
                // literal "category" that tells the sheet what kind of id it gets.
                fragment_bottom_sheet_full = FragmentBottomSheetDialogFull.newInstance(favoriteCategoryPojo.getName(), String.valueOf(favoriteCategoryPojo.getId()), "category");
                // The card's Context is cast to FragmentActivity to reach its support
                // FragmentManager, so the grid must be hosted in such an activity or the cast
                // throws ClassCastException.
                fragment_bottom_sheet_full.show(((FragmentActivity) topicGridViewHolder.topic_cardView.getContext()).getSupportFragmentManager(), fragment_bottom_sheet_full.getTag());

            }
        });

    }

    @Override
    public int getItemCount() {
        return favoriteCategoryPojoArrayList == null ? 0 : favoriteCategoryPojoArrayList.size();
    }

    /**
     * Caches the card, the name label and the circular tick image for one topic.
     */
    public class TopicGridViewHolder extends RecyclerView.ViewHolder {
        CardView topic_cardView;

        TextView topic_textView;
        CircleImageView topic_circleImageView;

        public TopicGridViewHolder(@NonNull View itemView) {
            super(itemView);
            topic_cardView = itemView.findViewById(R.id.recycler_item_topic_cardView);
            topic_textView = itemView.findViewById(R.id.recycler_item_topic_textView);
            topic_circleImageView = itemView.findViewById(R.id.recycler_item_topic_circleImageView);

        }
    }
}
