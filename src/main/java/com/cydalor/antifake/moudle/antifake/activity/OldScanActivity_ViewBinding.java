/*
 * Binds an OldScanActivity's view fields to views found under a source root, and sends clicks on
 * three of them to its onViewClicked method. The constructor throws if any required id is missing
 * or has the wrong type. It keeps the three clickable views in its own fields so that unbind can
 * later detach their listeners. unbind nulls the target's view fields and those listeners. It
 * works only once, because a cleared target makes a second call throw.
 */
package com.cydalor.antifake.moudle.antifake.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

import pl.droidsonroids.gif.GifImageView;

public class OldScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats the null as the sign that the bindings were already
   * cleared.
   */
  private OldScanActivity target;

  /**
   * Kept only so unbind can remove the click listener from the iv_scan view. The next two fields
   * do the same for title_left and title_right.
   */
  private View view7f0900e2;

  private View view7f0901ca;

  private View view7f0901cc;

  @UiThread
  public OldScanActivity_ViewBinding(OldScanActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldScanActivity_ViewBinding(final OldScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and the
    // method. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view7f0900e2 = view;
    // A debouncing listener suppresses repeated clicks that arrive in quick succession, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClicked'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", LinearLayout.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gvGif = Utils.findRequiredViewAsType(source, R.id.gv_gif, "field 'gvGif'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.scan_btn, "field 'scanBtn'", TextView.class);
    target.scanScanhintTv = Utils.findRequiredViewAsType(source, R.id.scanhint_tv, "field 'scanScanhintTv'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldScanActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the very next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScan = null;
    target.title_left = null;
    target.tvTitle = null;
    target.gvGif = null;
    target.titleRight = null;
    target.scanBtn = null;
    target.scanScanhintTv = null;
    target.textureView = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
