/*
 * Attaches HaveProblemActivity's title text field and wires both title buttons, left and right, to
 * the same onViewClicked. Views are searched under the window's decor view unless a root is given.
 * unbind clears the field and both listeners, and it may run only once.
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

public class HaveProblemActivity_ViewBinding implements Unbinder {
  private HaveProblemActivity target;

  private View viewTitleLeft;

  private View viewTitleRight;

  @UiThread
  public HaveProblemActivity_ViewBinding(HaveProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveProblemActivity_ViewBinding(final HaveProblemActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for the second button, and each button is kept in its own field so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    viewTitleRight = view;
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
    HaveProblemActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
