/*
 * Generated ButterKnife binding for SmallPostListFragment: the constructor looks up the error,
 * list and loading views in source by id and stores them in the fragment's fields, and unbind sets
 * them back to null.
 */
package com.eldario.sportsnews.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.sportsnews.R;

public class SmallPostListFragment_ViewBinding implements Unbinder {
  private SmallPostListFragment target;

  public SmallPostListFragment_ViewBinding(SmallPostListFragment target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'errorView'", LinearLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_SmallPostListFragment, "field 'recyclerViewList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmallPostListFragment target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.recyclerViewList = null;
    target.loadingView = null;
  }
}
