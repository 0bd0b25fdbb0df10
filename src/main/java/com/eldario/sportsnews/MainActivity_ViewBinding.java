/*
 * Fills MainActivity's app bar, header layout, date text views and an extra view from the layout,
 * and releases them in unbind. Each lookup throws at construction if its ID is absent or belongs
 * to another class, so the activity's content view must already be set.
 */
package com.eldario.sportsnews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // This field is looked up without a type check and stored as a plain View.
    target.extraViewHome = Utils.findRequiredView(source, R.id.extraViewHome, "field 'extraViewHome'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.day_TextView = Utils.findRequiredViewAsType(source, R.id.day_TextView, "field 'day_TextView'", TextView.class);
    target.date_TextView = Utils.findRequiredViewAsType(source, R.id.date_TextView, "field 'date_TextView'", TextView.class);
    target.colorBackgroundTop_MainActivity = Utils.findRequiredViewAsType(source, R.id.colorBackgroundTop_MainActivity, "field 'colorBackgroundTop_MainActivity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than touch the activity again.
    this.target = null;

    target.extraViewHome = null;
    target.appBarLayout = null;
    target.day_TextView = null;
    target.date_TextView = null;
    target.colorBackgroundTop_MainActivity = null;
  }
}
