/*
 * Connects the views of the two-stage mobile change screen to ChangeMobileActivity2. The
 * constructor finds each required view in the source hierarchy, casts it and stores it in the
 * activity's fields, and routes clicks on the back area, code, next and finish views to the single
 * onViewClicked. Views that carry listeners are also kept here so unbind can detach them. unbind
 * must run once, after which the activity's view fields are null; a second call throws.
 */
package com.cydalor.antifake.moudle.set.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class ChangeMobileActivity2_ViewBinding implements Unbinder {
  private ChangeMobileActivity2 target;

  private View viewTitleLeft;

  private View viewTvCode;

  private View viewTvNext;

  private View viewTvFinish;

  /**
   * Binds against the window's decor view, so it only finds the views once the activity's content
   * view has been set.
   */
  @UiThread
  public ChangeMobileActivity2_ViewBinding(ChangeMobileActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileActivity2_ViewBinding(final ChangeMobileActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the layout lacks
    // the id, so a layout missing any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    // Unlike ChangeMobileActivity's binding, this layout must also contain these two containers,
    // tv_finish_hint and tv_finish.
    target.llWritelayout = Utils.findRequiredViewAsType(source, R.id.ll_writelayout, "field 'llWritelayout'", LinearLayout.class);
    target.rlComplatelayout = Utils.findRequiredViewAsType(source, R.id.rl_complatelayout, "field 'rlComplatelayout'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHelp1 = Utils.findRequiredViewAsType(source, R.id.tv_help1, "field 'tvHelp1'", TextView.class);
    target.tvHelp2 = Utils.findRequiredViewAsType(source, R.id.tv_help2, "field 'tvHelp2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFinishHint = Utils.findRequiredViewAsType(source, R.id.tv_finish_hint, "field 'tvFinishHint'", TextView.class);
    // tv_finish is wired for clicks only; the activity has no field for it, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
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
    ChangeMobileActivity2 target = this.target;
    // target is nulled right after this check, so any repeat call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.tvTitle = null;
    target.titleRight = null;
    target.titleRightImage = null;
    target.llWritelayout = null;
    target.rlComplatelayout = null;
    target.tvHint = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvCode = null;
    target.tvHelp1 = null;
    target.tvHelp2 = null;
    target.tvNext = null;
    target.tvFinishHint = null;

    // Listeners are removed as well as fields, so the views no longer reference the activity
    // through the anonymous listener classes.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
