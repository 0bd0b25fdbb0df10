/*
 * Shows LiveTvListPojo channels as cards in a RecyclerView, each with an optional name and a
 * Glide-loaded logo. Tapping a card builds a FragmentBottomSheetDialogFull from the channel's
 * name, description, ids, image and live id, with the kind "tv". The sheet is shown through the
 * support FragmentManager of the activity that hosts the card. The Context used for Glide is taken
 * from the parent in onCreateViewHolder.
 */
package com.eldario.sportsnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.fragments.FragmentBottomSheetDialogFull;
import com.eldario.sportsnews.models.LiveTvListPojo;

import java.util.List;

public class LiveTvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveTvListPojo> itemsList;
    private static final int TV_LIST_ITEM = 1;
    private Context mContext;

    public LiveTvListAdapter(List<LiveTvListPojo> itemsList) {
        this.itemsList = itemsList;

    }


    /**
     * Any non-null element passes instanceof and gets TV_LIST_ITEM; a null element falls back to
     * the base class's default type.
     */
    public int getItemViewType(int position) {
        if (itemsList.get(position) instanceof LiveTvListPojo) {
            return TV_LIST_ITEM;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Glide in onBindViewHolder, which has no parent to read a context from.
        mContext = parent.getContext();
        switch (viewType) {
            case TV_LIST_ITEM:
                View viewTvList = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_live_tv, parent, false);
                return new LiveTvListViewHolder(viewTvList);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TV_LIST_ITEM:

                final LiveTvListPojo listPojo = itemsList.get(position);
                final LiveTvListViewHolder liveTvListViewHolder = (LiveTvListViewHolder) holder;
                // An empty channel name hides the title; a null name throws, because equals is
                // called on it.
                if (listPojo.getChannel_name().equals("")) {
                    liveTvListViewHolder.titleView.setVisibility(View.GONE);
                } else {
                    liveTvListViewHolder.titleView.setVisibility(View.VISIBLE);
                    liveTvListViewHolder.titleView.setText(listPojo.getChannel_name());

                }
                // With no image URL, the ImageView keeps whatever drawable it had, which on a
                // recycled holder belongs to an earlier row.
                if (listPojo.getChannel_image() != null) {
                    Glide.with(mContext)
                            .load(listPojo.getChannel_image())
                            .into(liveTvListViewHolder.imageView);
                }

                // Each bind sets a new listener that captures this row's pojo, so a recycled
                // holder opens the channel it now shows.
                liveTvListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentBottomSheetDialogFull bsdFragment = new FragmentBottomSheetDialogFull();

                        FragmentBottomSheetDialogFull bsFragment = bsdFragment.newInstance(listPojo.getChannel_name(), listPojo.getChannel_description(),
                                listPojo.getId(), listPojo.getChannel_id(), listPojo.getChannel_image(),
                                listPojo.getChannel_live_id(), "tv");

                        // The card's context is cast to FragmentActivity, so the list must sit
                        // inside such an activity or the cast throws ClassCastException.
                        FragmentManager fm = ((FragmentActivity) liveTvListViewHolder.cardView.getContext()).getSupportFragmentManager();
                        // The new fragment has not been added yet, so its getTag() is null and the
                        // sheet is shown without a tag.
                        bsFragment.show(fm, bsFragment.getTag());

                    }
                });


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (itemsList == null) return 0;
        return itemsList.size();
    }

    /**
     * Finds the card's views once; cardView supplies the context that the click handler casts to
     * an activity.
     */
    public class LiveTvListViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        CardView cardView;

        public LiveTvListViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.featImg);
            cardView = view.findViewById(R.id.recycler_item_tv_list);

        }
    }
}
