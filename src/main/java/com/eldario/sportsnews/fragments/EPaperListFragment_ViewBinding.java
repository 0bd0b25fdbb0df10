/*
 * Fills the three @BindView fields of EPaperListFragment by finding each required view by ID in
 * the source view, checked against its expected type. unbind nulls those fields again.
 */
package com.eldario.sportsnews.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.sportsnews.R;

public class EPaperListFragment_ViewBinding implements Unbinder {
  private EPaperListFragment target;

  @UiThread
  public EPaperListFragment_ViewBinding(EPaperListFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    target.noPostFound = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'noPostFound'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_EPaperListFragment, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EPaperListFragment target = this.target;
    // Unbinding works only once: the stored target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.noPostFound = null;
    target.recyclerView = null;
  }
}
