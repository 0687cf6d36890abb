/*
 * Binds MyJoinActivity's views and click handlers. The constructor looks up tv_title, tl_join and
 * vp_join in the given root view and stores them in the activity's fields, then attaches click
 * listeners to title_left and title_right that both call onViewClicked. unbind reverses this,
 * nulling the fields and removing the listeners, and it can run only once.
 */
package com.cydalor.antifake.moudle.join;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydalor.antifake.R;

public class MyJoinActivity_ViewBinding implements Unbinder {
  private MyJoinActivity target;

  /**
   * Kept so unbind can remove the listener from title_left; view7f0901cc plays the same role for
   * title_right.
   */
  private View view7f0901ca;

  private View view7f0901cc;

  @UiThread
  public MyJoinActivity_ViewBinding(MyJoinActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJoinActivity_ViewBinding(final MyJoinActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlJoin = Utils.findRequiredViewAsType(source, R.id.tl_join, "field 'tlJoin'", TabLayout.class);
    target.vpJoin = Utils.findRequiredViewAsType(source, R.id.vp_join, "field 'vpJoin'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view7f0901ca = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJoinActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tlJoin = null;
    target.vpJoin = null;

    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
