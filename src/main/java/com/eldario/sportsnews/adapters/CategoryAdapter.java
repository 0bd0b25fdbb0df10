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
import com.eldario.sportsnews.models.category.Category;

import java.util.List;

import org.jsoup.Jsoup;

/**
 * Category cards for CategoryFragment's two-column grid. Every third card, starting with the
 * first, spans the full row (view type 0); the others take half of it (view type 1).
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FULL_ITEM = 0;
    private static final int HALF_ITEM = 1;
    private List<Category> categories;
    private Context context;

    public CategoryAdapter(List<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Appends a further page. position is where the page starts in the site's list; hidden
     * categories left out of earlier pages make this list shorter, so the rows are inserted at
     * the list's own end.
     */
    public void addCategory(List<Category> categories, int position) {
        int start = this.categories.size();
        this.categories.addAll(categories);
        notifyItemRangeInserted(start, categories.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position % 3 == 0 ? FULL_ITEM : HALF_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == FULL_ITEM ? R.layout.recycler_item_category_full : R.layout.recycler_item_category_half,
                parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Category category = categories.get(position);
        // Category names come HTML-escaped from the site (e.g. "&amp;").
        categoryViewHolder.title.setText(Jsoup.parse(category.getName()).text());
        // CategoryFragment drops categories without cmb2 fields, so the path is present here.
        Glide.with(context).load(category.getCmb2().getWordroidFields().getCategoryImage()).into(categoryViewHolder.image);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.categoryTitle);
            image = itemView.findViewById(R.id.categoryImage);
        }
    }
}
