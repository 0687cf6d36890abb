/*
 * Wires CheckFailureActivity to its layout: the constructor looks up the title TextView and hooks
 * the title_left view to onViewClicked, and unbind reverses both. A binding instance can be
 * unbound only once.
 */
package com.cydalor.antifake.moudle.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class CheckFailureActivity_ViewBinding implements Unbinder {
  private CheckFailureActivity target;

  private View viewTitleLeft;

  @UiThread
  public CheckFailureActivity_ViewBinding(CheckFailureActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckFailureActivity_ViewBinding(final CheckFailureActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // title_left has no field on the activity; the view is kept here only so unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, which prevents finish being triggered twice by a fast double tap.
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
    CheckFailureActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
