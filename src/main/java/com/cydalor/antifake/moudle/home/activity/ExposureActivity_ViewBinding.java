/*
 * Binds ExposureActivity's title texts, title image, list and refresh layout to its fields, routes
 * clicks on the left title button to onViewClicked, and undoes both in unbind. The one-argument
 * constructor searches the window's decor view, while the two-argument one accepts any root view.
 * After the single allowed unbind, the activity's view fields are null.
 */
package com.cydalor.antifake.moudle.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class ExposureActivity_ViewBinding implements Unbinder {
  private ExposureActivity target;

  private View viewTitleLeft;

  @UiThread
  public ExposureActivity_ViewBinding(ExposureActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExposureActivity_ViewBinding(final ExposureActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvtrouble = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'tvtrouble'", TextView.class);
    target.title_myimage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'title_myimage'", ImageView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.exposure_recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipt, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Only the left title button gets a listener here. It is kept in viewTitleLeft so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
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
    ExposureActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvtrouble = null;
    target.title_myimage = null;
    target.recy = null;
    target.swipeRefreshLayout = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
