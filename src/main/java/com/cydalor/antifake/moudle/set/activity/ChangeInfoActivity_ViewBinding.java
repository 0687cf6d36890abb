/*
 * Wires ChangeInfoActivity's fields to views found by id and forwards clicks on the two title
 * buttons, the avatar and the sex row to its onViewClicked. Each clickable view is kept in a field
 * so unbind can detach its listener. unbind then clears the activity's view fields and may be
 * called only once.
 */
package com.cydalor.antifake.moudle.set.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  private View titleRightView;
  private View myChangeheadView;
  private View titleLeftView;
  private View chooseSexView;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as
    // initContentView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.title_right, "field 'tvRight'", TextView.class);
    titleRightView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks, then reach
    // onViewClicked with the clicked view so its switch on id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_changehead, "field 'myChangehead' and method 'onViewClicked'");
    target.myChangehead = Utils.castView(view, R.id.my_changehead, "field 'myChangehead'", ImageView.class);
    myChangeheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myNickname = Utils.findRequiredViewAsType(source, R.id.my_nickname, "field 'myNickname'", EditText.class);
    target.etAboutme = Utils.findRequiredViewAsType(source, R.id.et_aboutme, "field 'etAboutme'", EditText.class);
    target.showSex = Utils.findRequiredViewAsType(source, R.id.show_sex, "field 'showSex'", TextView.class);
    // title_left and choose_sex get only a click handler, not a field, since the activity declares
    // no field for them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_sex, "method 'onViewClicked'");
    chooseSexView = view;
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
    ChangeInfoActivity target = this.target;
    // A second unbind fails with IllegalStateException because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.myChangehead = null;
    target.myNickname = null;
    target.etAboutme = null;
    target.showSex = null;

    // Removing the listeners stops these views from reaching the activity after unbinding.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    myChangeheadView.setOnClickListener(null);
    myChangeheadView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    chooseSexView.setOnClickListener(null);
    chooseSexView = null;
  }
}
