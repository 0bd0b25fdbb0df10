/*
 * Connects DetailActivity's view fields to the views in its layout and later detaches them. The
 * constructor finds each view by ID under a source view, checks its type and stores it in the
 * matching field of the activity. unbind clears the same fields. It must be built after the
 * activity's content view is set, because a lookup for a missing view throws.
 */
package com.eldario.sportsnews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // The window's decor view is the search root, so lookups cover the whole layout set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not found or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.post_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.relatedPostsFrame = Utils.findRequiredViewAsType(source, R.id.relatedPostsFrame, "field 'relatedPostsFrame'", FrameLayout.class);
    target.relatedPostLayout = Utils.findRequiredViewAsType(source, R.id.relatedPostsLayout, "field 'relatedPostLayout'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.commentCountTextView, "field 'commentCountTextView'", TextView.class);
    target.textView_authorName = Utils.findRequiredViewAsType(source, R.id.textView_authorName, "field 'textView_authorName'", TextView.class);
    target.imageView_authorImage = Utils.findRequiredViewAsType(source, R.id.imageView_authorImage, "field 'imageView_authorImage'", ImageView.class);
    target.aboveWebview = Utils.findRequiredViewAsType(source, R.id.aboveWebview, "field 'aboveWebview'", ImageView.class);
    target.belowWebview = Utils.findRequiredViewAsType(source, R.id.belowWebview, "field 'belowWebview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once unbound.
    target.appBarLayout = null;
    target.relatedPostsFrame = null;
    target.relatedPostLayout = null;
    target.fab = null;
    target.commentCountTextView = null;
    target.textView_authorName = null;
    target.imageView_authorImage = null;
    target.aboveWebview = null;
    target.belowWebview = null;
  }
}
