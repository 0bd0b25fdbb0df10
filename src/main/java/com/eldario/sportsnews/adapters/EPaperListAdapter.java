/*
 * Shows a list of EPaperListPojo entries as cards in a RecyclerView, each with an optional title
 * and a Glide-loaded image. Tapping a card opens the paper's URL and name through
 * Utils.openWebView. The Context used for Glide and for the click is taken from the parent in
 * onCreateViewHolder, so it is set before any bind.
 */
package com.eldario.sportsnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.Utils;
import com.eldario.sportsnews.models.EPaperListPojo;

import java.util.List;

public class EPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EPaperListPojo> itemsList;
    private static final int PAPER_LIST_ITEM = 1;
    private Context mContext;

    public EPaperListAdapter(List<EPaperListPojo> itemsList) {
        this.itemsList = itemsList;

    }


    /**
     * Any non-null element of the typed list passes instanceof and gets PAPER_LIST_ITEM; a null
     * element falls back to the base class's default type.
     */
    public int getItemViewType(int position) {
        if (itemsList.get(position) instanceof EPaperListPojo) {
            return PAPER_LIST_ITEM;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Glide and for the click handler in onBindViewHolder, which has no parent to
        // read a context from.
        mContext = parent.getContext();
        switch (viewType) {
            case PAPER_LIST_ITEM:
                // Reuses item_grid_live_tv, the same card layout the live TV list inflates.
                View viewTvList = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_live_tv, parent, false);
                return new EPaperListViewHolder(viewTvList);


        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case PAPER_LIST_ITEM:

                final EPaperListPojo listPojo = itemsList.get(position);
                EPaperListViewHolder paperListViewHolder = (EPaperListViewHolder) holder;
                // An empty name hides the title; a null name throws, because equals is called on
                // it.
                if (listPojo.getPaper_name().equals("")) {
                    paperListViewHolder.titleView.setVisibility(View.GONE);
                } else {
                    paperListViewHolder.titleView.setVisibility(View.VISIBLE);
                    paperListViewHolder.titleView.setText(listPojo.getPaper_name());

                }
                // With no image URL, the ImageView keeps whatever drawable it had, which on a
                // recycled holder belongs to an earlier row.
                if(listPojo.getPaper_image()!=null) {
                    Glide.with(mContext)
                            .load(listPojo.getPaper_image())
                            .into(paperListViewHolder.imageView);
                }
                // Each bind sets a new listener that captures this row's pojo, so a recycled
                // holder opens the paper it now shows.
                paperListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.openWebView(mContext,listPojo.getPaper_url(),listPojo.getPaper_name());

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

    public class EPaperListViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        CardView cardView;

        public EPaperListViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.featImg);
            cardView = view.findViewById(R.id.recycler_item_tv_list);

        }
    }
}
