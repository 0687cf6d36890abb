/*
 * Binds SetingActivity's three text fields and routes clicks on the logout, back, change mobile
 * and update views to onViewClicked. Only tv_logout is both a field and a click target. The other
 * three clickable views have no field in the activity and are kept only here, so unbind can clear
 * their listeners. unbind nulls the fields, detaches all four listeners and throws on a second
 * call.
 */
package com.cydalor.antifake.moudle.set.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class SetingActivity_ViewBinding implements Unbinder {
  private SetingActivity target;

  private View viewTitleLeft;

  private View viewTvChangemobile;

  private View viewTvUpdate;

  private View viewTvLogout;

  @UiThread
  public SetingActivity_ViewBinding(SetingActivity target) {
    // Uses the decor view, so the content view must already be set; initContentView sets it before
    // calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetingActivity_ViewBinding(final SetingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    // A layout without tv_logout, or with it as something other than a TextView, makes binding
    // throw IllegalStateException quoting this description.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    // Debounced: a second tap before the main thread has handled the first is ignored, so one tap
    // sends one logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changemobile, "method 'onViewClicked'");
    viewTvChangemobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    viewTvUpdate = view;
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
    SetingActivity target = this.target;
    // target is cleared right after this check, so repeated unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUser = null;
    target.tvLogout = null;

    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTvChangemobile.setOnClickListener(null);
    viewTvChangemobile = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
  }
}
