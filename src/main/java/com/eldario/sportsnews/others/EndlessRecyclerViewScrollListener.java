package com.eldario.sportsnews.others;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * EndlessScrollListener for lists that may show a footer row while a page loads: a last row whose
 * view type is getFooterViewType's answer is the footer and is not counted.
 */
public abstract class EndlessRecyclerViewScrollListener extends EndlessScrollListener {
    /** Passed to getFooterViewType; a subclass answers it when its list has no footer. */
    private static final int NO_FOOTER_VIEW_TYPE = -1;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    protected int countItems(RecyclerView view) {
        int totalItemCount = super.countItems(view);
        RecyclerView.Adapter adapter = view.getAdapter();
        int footerViewType = getFooterViewType(NO_FOOTER_VIEW_TYPE);
        if (adapter != null && totalItemCount > 0 && footerViewType != NO_FOOTER_VIEW_TYPE
                && adapter.getItemViewType(totalItemCount - 1) == footerViewType) {
            totalItemCount--;
        }
        return totalItemCount;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        onLoadMore(page, totalItemsCount);
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * The view type of the footer row, or defaultNoFooterViewType when the list has none.
     */
    public abstract int getFooterViewType(int defaultNoFooterViewType);
}
