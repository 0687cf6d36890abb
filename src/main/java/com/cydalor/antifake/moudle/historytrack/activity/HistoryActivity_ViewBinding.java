/*
 * Connects HistoryActivity to its layout. The constructor looks up the title, month label, both
 * lists and detail text into the activity's fields. It then routes clicks on the back, previous
 * and next buttons to the one onViewClicked, which switches on the view id. unbind undoes both and
 * may run only once.
 */
package com.cydalor.antifake.moudle.historytrack.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View viewTitleLeft;

  private View viewTvPrev;

  private View viewTvNext;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail at bind time with a message
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.lvDays = Utils.findRequiredViewAsType(source, R.id.lv_days, "field 'lvDays'", ListView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap on previous
    // moves back only one month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prev, "method 'onViewClicked'");
    viewTvPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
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
    HistoryActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMonth = null;
    target.lvDays = null;
    target.lvGoods = null;
    target.tvDetail = null;

    // The three click views have no field in the activity. They are kept here only so their
    // listeners can be removed before the references are dropped.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTvPrev.setOnClickListener(null);
    viewTvPrev = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
