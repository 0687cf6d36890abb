/*
 * Connects AgentWebViewActivity to its layout. The constructor looks up the title text and the web
 * view into the activity's fields and routes clicks on the left title button to onViewClicked.
 * unbind reverses both and may run only once.
 */
package com.cydalor.antifake.moudle;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydalor.antifake.R;

public class AgentWebViewActivity_ViewBinding implements Unbinder {
  private AgentWebViewActivity target;

  private View viewTitleLeft;

  @UiThread
  public AgentWebViewActivity_ViewBinding(AgentWebViewActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebViewActivity_ViewBinding(final AgentWebViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup fail at bind time with a message
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap calls
    // onViewClicked once.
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
    AgentWebViewActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    // The listener is removed before the reference is dropped, so a later click on a retained view
    // no longer reaches the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
