// Stand-in for the ChipsLayoutManager library (com.beloo.widget.chipslayoutmanager), not served here.
// A RecyclerView.LayoutManager that places the items left to right in rows and starts a new row when the
// next item does not fit the width or the row already holds maxViewsInRow items; each item sits at the top,
// centre or bottom of its row by its vertical gravity (the resolver's, else the child gravity). All items
// are laid out; when scrolling is enabled the rows scroll vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private int childGravity = Gravity.CENTER_VERTICAL;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        List<Integer> lefts = new ArrayList<>();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = outerWidth(child);
            if (!row.isEmpty() && (row.size() >= maxViewsInRow || left + width > right)) {
                placeRow(row, lefts, top, rowHeight);
                top += rowHeight;
                left = getPaddingLeft();
                rowHeight = 0;
            }
            row.add(child);
            lefts.add(left);
            left += width;
            rowHeight = Math.max(rowHeight, outerHeight(child));
        }
        placeRow(row, lefts, top, rowHeight);
        contentHeight = top + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void placeRow(List<View> row, List<Integer> lefts, int top, int rowHeight) {
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            int position = getPosition(child);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(position) : childGravity;
            int height = outerHeight(child);
            int childTop = top;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    childTop += (rowHeight - height) / 2;
                    break;
                case Gravity.BOTTOM:
                    childTop += rowHeight - height;
                    break;
                default:
                    break;
            }
            int childLeft = lefts.get(i);
            layoutDecoratedWithMargins(child, childLeft, childTop, childLeft + outerWidth(child), childTop + height);
        }
        row.clear();
        lefts.clear();
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped to 0 through contentHeight minus the view height, and the attached
        // views are only shifted. The library recycles rows that leave the screen, whereas here
        // every item stays attached.
        int newOffset = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int delta = newOffset - scrollOffset;
        scrollOffset = newOffset;
        offsetChildrenVertical(-delta);
        return delta;
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            manager.scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            manager.maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }
}
