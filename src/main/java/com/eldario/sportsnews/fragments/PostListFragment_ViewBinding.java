/*
 * Wires the views of a post list screen into the fields of a PostListFragment and later releases
 * them. The constructor looks up twenty views by resource id inside the given root view and stores
 * each one in the matching fragment field. unbind sets the same twenty fields back to null. The
 * two calls pair up as one bind followed by at most one unbind, because a second unbind throws.
 */
package com.eldario.sportsnews.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.sportsnews.R;

public class PostListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PostListFragment target;

  /**
   * Every lookup is required: if an id is missing from source, or the view there is not of the
   * stated class, the library call throws and the fields after it are never set.
   */
  public PostListFragment_ViewBinding(PostListFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the library's error message, for example when the
    // noPostsFound view is absent from the inflated layout.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'errorView'", LinearLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.postListRecyclerView, "field 'recyclerViewList'", RecyclerView.class);
    target.topicGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.topicGridRecyclerView, "field 'topicGridRecyclerView'", RecyclerView.class);
    target.frame_layout_2_viewTopicGrid = Utils.findRequiredViewAsType(source, R.id.frame_layout_2_viewTopicGrid, "field 'frame_layout_2_viewTopicGrid'", LinearLayout.class);
    // Most sections come as a FrameLayout and LinearLayout pair, each with its own id, so the
    // layout must contain both views of every pair.
    target.liveTv_FrameLayout = Utils.findRequiredViewAsType(source, R.id.liveTv_frameLayout, "field 'liveTv_FrameLayout'", FrameLayout.class);
    target.liveTv_linearLayout = Utils.findRequiredViewAsType(source, R.id.liveTv_LinearLayout, "field 'liveTv_linearLayout'", LinearLayout.class);
    target.ePaper_frameLayout = Utils.findRequiredViewAsType(source, R.id.ePaper_frameLayout, "field 'ePaper_frameLayout'", FrameLayout.class);
    target.ePaper_LinearLayout = Utils.findRequiredViewAsType(source, R.id.ePaper_LinearLayout, "field 'ePaper_LinearLayout'", LinearLayout.class);
    target.frame_layout_3 = Utils.findRequiredViewAsType(source, R.id.frame_layout_3, "field 'frame_layout_3'", FrameLayout.class);
    target.frame_layout_3_LinearLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_3_LinearLayout, "field 'frame_layout_3_LinearLayout'", LinearLayout.class);
    target.frame_layout_topVideos = Utils.findRequiredViewAsType(source, R.id.frame_layout_topVideos, "field 'frame_layout_topVideos'", FrameLayout.class);
    target.frame_layout_topVideos_LinearLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_topVideos_LinearLayout, "field 'frame_layout_topVideos_LinearLayout'", LinearLayout.class);
    target.frame_layout_4 = Utils.findRequiredViewAsType(source, R.id.frame_layout_4, "field 'frame_layout_4'", FrameLayout.class);
    target.frame_layout_4_LinearLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_4_LinearLayout, "field 'frame_layout_4_LinearLayout'", LinearLayout.class);
    target.frame_layout_5 = Utils.findRequiredViewAsType(source, R.id.frame_layout_5, "field 'frame_layout_5'", FrameLayout.class);
    target.frame_layout_5_LinearLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_5_LinearLayout, "field 'frame_layout_5_LinearLayout'", LinearLayout.class);
    target.frame_layout_6 = Utils.findRequiredViewAsType(source, R.id.frame_layout_6, "field 'frame_layout_6'", FrameLayout.class);
    target.frame_layout_6_LinearLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_6_LinearLayout, "field 'frame_layout_6_LinearLayout'", LinearLayout.class);
    target.frame_layout_7 = Utils.findRequiredViewAsType(source, R.id.frame_layout_7, "field 'frame_layout_7'", FrameLayout.class);
    target.frame_layout_7_LinearLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_7_LinearLayout, "field 'frame_layout_7_LinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fields can still be
    // nulled after this binding drops its own reference.
    PostListFragment target = this.target;
    // A second call finds the field already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy, so those views can
    // be collected while the fragment object lives on.
    target.errorView = null;
    target.recyclerViewList = null;
    target.topicGridRecyclerView = null;
    target.frame_layout_2_viewTopicGrid = null;
    target.liveTv_FrameLayout = null;
    target.liveTv_linearLayout = null;
    target.ePaper_frameLayout = null;
    target.ePaper_LinearLayout = null;
    target.frame_layout_3 = null;
    target.frame_layout_3_LinearLayout = null;
    target.frame_layout_topVideos = null;
    target.frame_layout_topVideos_LinearLayout = null;
    target.frame_layout_4 = null;
    target.frame_layout_4_LinearLayout = null;
    target.frame_layout_5 = null;
    target.frame_layout_5_LinearLayout = null;
    target.frame_layout_6 = null;
    target.frame_layout_6_LinearLayout = null;
    target.frame_layout_7 = null;
    target.frame_layout_7_LinearLayout = null;
  }
}
