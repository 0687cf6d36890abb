/*
 * Binds RecoInfoActivity's views and its click handling. The constructor finds each required view
 * by id in source and stores it in the activity's field. For title_left, tv_like, tv_share and
 * tv_send it also keeps the view in its own field and attaches a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this: it nulls the activity's fields, removes those
 * four listeners and drops its own references. A second unbind throws.
 */
package com.cydalor.antifake.moudle.recommend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class RecoInfoActivity_ViewBinding implements Unbinder {
  private RecoInfoActivity target;

  private View view7f0901ca;

  private View view7f0901ee;

  private View view7f0901f8;

  private View view7f0901f7;

  @UiThread
  public RecoInfoActivity_ViewBinding(RecoInfoActivity target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoInfoActivity_ViewBinding(final RecoInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.rv_recomminfo, "field 'recy'", RecyclerView.class);
    target.etWrite = Utils.findRequiredViewAsType(source, R.id.et_write, "field 'etWrite'", EditText.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    // Clickable views are found once, cast into the activity's field and kept here, so unbind can
    // later remove their listeners.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    view7f0901ca = view;
    // The listener passes the clicked view on, so onViewClicked can switch on its id; all four
    // clickable views share this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0901f7 = view;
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
    RecoInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated call reaches the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.recy = null;
    target.etWrite = null;
    target.titleRightImage = null;
    target.titleLeft = null;
    target.titleRight = null;
    target.tvLike = null;
    target.tvShare = null;
    target.tvSend = null;

    // Listeners are removed from the views stored at bind time, so those views stop holding
    // listeners that reference the activity.
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
  }
}
