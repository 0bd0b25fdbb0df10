/*
 * Binds PostsItem entries, or in one mode category strings, to a RecyclerView. The layout is
 * picked by the type passed to the constructor, not per position. GRID_TYPE and any unmatched type
 * use the post_list_horizontal cell, LIST_TYPE uses the dummy_item row with a category label, and
 * CATEGORY_LIST_TYPE uses horizontal_category_layout. Post rows open DetailActivity with the post
 * id, title and image when tapped. Long presses go to an OnItemClickListener registered through
 * SetOnItemClickListener. getItemCount counts the post list when it is set, and otherwise the
 * category list.
 */
package com.eldario.sportsnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.DetailActivity;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.settings.PostsItem;

import java.util.List;

import org.jsoup.Jsoup;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PostsItem> mList;

    private String cat;
    private static final int CATEGORY_LIST_TYPE = 7;

    private static final int DEFAULT_TYPE = 1;
    /**
     * Fixed at construction; onCreateViewHolder and onBindViewHolder both switch on it, so every
     * row in one adapter uses the same holder class.
     */
    private int type;


    private OnItemClickListener mItemClickListener;

    private static final int GRID_TYPE = 2;
    private static final int LIST_TYPE = 3;
    private List<String> categories;


    /**
     * type stays 0 here, which matches no constant, so rows use the default cell layout.
     */
    public HorizontalRecyclerAdapter(List<PostsItem> myDataset, Context context) {
        this.mList = myDataset;
        this.context = context;
    }

    /**
     * category becomes the label on every LIST_TYPE row.
     */
    public HorizontalRecyclerAdapter(List<PostsItem> myDataset, String category, int type, Context context) {
        this.mList = myDataset;
        this.type = type;
        this.cat = category;
        this.context = context;

    }

    /**
     * Leaves mList null, so getItemCount falls through to the categories list.
     */
    public HorizontalRecyclerAdapter(List<String> categories, Context context, int type) {
        this.categories = categories;
        this.type = type;
        this.context = context;

    }


    private void getPostList(List<PostsItem> postsItemList) {
        MainApplication.post_id.clear();
        for (PostsItem postsItem : postsItemList) {
            int post_id = postsItem.getId();
            MainApplication.post_id.add(post_id);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType argument is not consulted; the adapter-wide type decides which holder is
        // built.
        switch (type) {
            case GRID_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_list_horizontal, parent, false);
                return new CellViewHolder(view, DEFAULT_TYPE);
            case LIST_TYPE:

                View dummy_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_item, parent, false);
                return new ListViewHolder(dummy_item);

            case CATEGORY_LIST_TYPE:
                View dummy_item2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_category_layout, parent, false);
                return new CategoryViewHolder(dummy_item2);
            default:

                View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_list_horizontal, parent, false);
                return new CellViewHolder(cell, DEFAULT_TYPE);
        }

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        switch (type) {
            case GRID_TYPE:
            // GRID_TYPE and default share one branch, matching onCreateViewHolder, which builds a
            // CellViewHolder for both, so the cast holds.
            default:
                CellViewHolder cellViewHolder = (CellViewHolder) holder;

                // Titles may carry HTML; Jsoup keeps only their text, so an entity such as &amp;
                // is shown as &.
                cellViewHolder.textView.setText(Jsoup.parse(mList.get(position).getTitle()).text());
                // Glide runs only when there is both a context and an image URL; otherwise the
                // ImageView keeps its previous drawable.
                if (context != null) {
                    if (mList.get(position).getImg() != null) {
                        Glide.with(context).load(mList.get(position).getImg()).into(cellViewHolder.imageView);
                    }
                }
                if (cellViewHolder.categoryCardView != null) {
                    cellViewHolder.categoryCardView.setVisibility(View.VISIBLE);
                }


                break;
            case LIST_TYPE:

                ListViewHolder listViewHolder = (ListViewHolder) holder;
                listViewHolder.titleView.setText(Jsoup.parse(mList.get(position).getTitle()).text());
                if (mList.get(position).getImg() != null) {
                    Glide.with(context).load(mList.get(position).getImg()).into(listViewHolder.imageView);
                }

                // A null category leaves the label with its layout text or a recycled row's text.
                if(cat!=null){
                    listViewHolder.categoryView.setText(cat);
                }
                break;

            case CATEGORY_LIST_TYPE:

                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

                categoryViewHolder.textView.setText("Something");


                break;


        }


    }

    @Override
    public int getItemCount() {

        // mList wins when both lists exist; only the category constructor leaves it null.
        if (mList != null) {

            return mList.size();

        } else if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    /**
     * Holder for the cell layout; it registers itself for click and long click once, at creation.
     */
    private class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView imageView;
        private TextView textView, categoryCardView;
        private FrameLayout frameLayout;


        public CellViewHolder(View itemView, int viewType) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.postListHorizontal);
            textView = itemView.findViewById(R.id.horizontal_textview);
            imageView = itemView.findViewById(R.id.horizontal_img_view);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row as last laid out, and indexes mList to fetch the
            // post's id, title and image.
            int itemPosition = getLayoutPosition();

            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("ARG_POSTID", mList.get(itemPosition).getId());
            // ARG_IMAGE is left out when the post has no image, so DetailActivity finds the extra
            // absent rather than null.
            if (mList.get(itemPosition).getImg() != null) {
                intent.putExtra("ARG_IMAGE", mList.get(itemPosition).getImg());
            }
            intent.putExtra("ARG_TITLE", mList.get(itemPosition).getTitle());
            context.startActivity(intent);


        }

        @Override
        public boolean onLongClick(View v) {
            Toast.makeText(context, "Long click", Toast.LENGTH_SHORT).show();

            // Returns true, consuming the press, only when a listener is registered; otherwise
            // false lets the view's default long-press handling run.
            if (mItemClickListener != null) {
                mItemClickListener.onItemLongClick(v, getLayoutPosition());
                return true;
            }
            return false;
        }
    }

    /**
     * Holder for horizontal_category_layout; it sets no click listeners.
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            textView = itemView.findViewById(R.id.item_title);
        }
    }

    /**
     * Holder for LIST_TYPE rows; clicks open DetailActivity with the same extras as
     * CellViewHolder.
     */
    private class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView titleView, categoryView;
        ImageView imageView;

        public ListViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.vl_title);
            categoryView = view.findViewById(R.id.vl_category);
            imageView = view.findViewById(R.id.featImg);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int itemPosition = getLayoutPosition();

            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("ARG_POSTID", mList.get(itemPosition).getId());
            if (mList.get(itemPosition).getImg() != null) {
                intent.putExtra("ARG_IMAGE", mList.get(itemPosition).getImg());
            }
            intent.putExtra("ARG_TITLE", mList.get(itemPosition).getTitle());
            context.startActivity(intent);

        }

        @Override
        public boolean onLongClick(View v) {
            // A registered listener receives the view and its layout position, and the press is
            // consumed.
            if (mItemClickListener != null) {
                mItemClickListener.onItemLongClick(v, getLayoutPosition());
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the listener that both post holders call on long press, replacing any earlier one;
     * null stops forwarding.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * Receives the pressed row's view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int position);

    }

}
