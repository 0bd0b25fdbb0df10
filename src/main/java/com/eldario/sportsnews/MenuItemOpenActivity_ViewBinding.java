/*
 * Binds MenuItemOpenActivity's two @BindView fields to views found under a root view, which is the
 * window's decor view by default, and sets them back to null in unbind. findRequiredViewAsType
 * fails when a view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.eldario.sportsnews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuItemOpenActivity_ViewBinding implements Unbinder {
  private MenuItemOpenActivity target;

  public MenuItemOpenActivity_ViewBinding(MenuItemOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuItemOpenActivity_ViewBinding(MenuItemOpenActivity target, View source) {
    this.target = target;

    target.frame_layout_MenuItemOpenActivity = Utils.findRequiredViewAsType(source, R.id.frame_layout_MenuItemOpenActivity, "field 'frame_layout_MenuItemOpenActivity'", FrameLayout.class);
    target.relativeLayout_tool = Utils.findRequiredViewAsType(source, R.id.relativeLayout_tool, "field 'relativeLayout_tool'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuItemOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_layout_MenuItemOpenActivity = null;
    target.relativeLayout_tool = null;
  }
}
