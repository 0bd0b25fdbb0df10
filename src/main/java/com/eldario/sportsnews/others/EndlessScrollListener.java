package com.eldario.sportsnews.others;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when the list is scrolled to within
 * visibleThreshold rows of its end. It waits for the list to grow before asking again, and starts
 * over when the list shrinks (a refresh).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 5;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private LinearLayoutManager layoutManager;

    /**
     * Takes a LinearLayoutManager or a GridLayoutManager, which extends it.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = countItems(view);
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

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
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    /**
     * The rows that count toward the end of the list: all of them here.
     */
    protected int countItems(RecyclerView view) {
        return layoutManager.getItemCount();
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
