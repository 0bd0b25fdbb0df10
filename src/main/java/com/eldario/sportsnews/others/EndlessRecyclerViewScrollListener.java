package com.eldario.sportsnews.others;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when the list is scrolled to within
 * visibleThreshold rows of its end, for lists that may show a footer row while a page loads.
 * A last row whose view type is getFooterViewType's answer is the footer and is not counted.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /** Passed to getFooterViewType; a subclass answers it when its list has no footer. */
    private static final int NO_FOOTER_VIEW_TYPE = -1;

    private int visibleThreshold = 5;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private LinearLayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        RecyclerView.Adapter adapter = view.getAdapter();
        int footerViewType = getFooterViewType(NO_FOOTER_VIEW_TYPE);
        if (adapter != null && totalItemCount > 0 && footerViewType != NO_FOOTER_VIEW_TYPE
                && adapter.getItemViewType(totalItemCount - 1) == footerViewType) {
            totalItemCount--;
        }

        if (totalItemCount < previousTotalItemCount) {
            currentPage = 1;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * The view type of the footer row, or defaultNoFooterViewType when the list has none.
     */
    public abstract int getFooterViewType(int defaultNoFooterViewType);
}
