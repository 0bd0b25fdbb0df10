/*
 * Assigns LiveTvListFragment's loading view, no-posts view and grid recycler view from a root
 * view. unbind sets them back to null and can succeed only once.
 */
package com.eldario.sportsnews.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.sportsnews.R;

public class LiveTvListFragment_ViewBinding implements Unbinder {
  private LiveTvListFragment target;

  public LiveTvListFragment_ViewBinding(LiveTvListFragment target, View source) {
    this.target = target;

    // Each id must exist in source with the given type, or findRequiredViewAsType throws an
    // IllegalStateException that names the field.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    target.noPostFound = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'noPostFound'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_LiveTvListFragment, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveTvListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.noPostFound = null;
    target.recyclerView = null;
  }
}
