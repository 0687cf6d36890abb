/*
 * Connects ScanActivity to its layout. The constructor looks up fifteen views into the activity's
 * fields; three of them (menu icon, right title button and home layout) also get click handlers.
 * It then attaches click handlers to eleven more views that have no field in the activity. All
 * fourteen listeners call the same onViewClicked with the clicked view, so the activity tells them
 * apart by view id. unbind clears the target, nulls every field, then detaches and drops each
 * listener view.
 */
package com.cydalor.antifake.moudle.antifake.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.cydalor.antifake.R;
import com.cydalor.antifake.widget.CircleView;
import com.cydalor.antifake.widget.RoundImageView;

import pl.droidsonroids.gif.GifImageView;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This null value is how a second unbind call is detected.
   */
  private ScanActivity target;

  /**
   * Each view* field keeps one clicked view so unbind can remove its listener, including views the
   * activity holds no field for.
   */
  private View viewTvSuitable;

  private View viewTvJoin;

  private View viewCvBtn1;

  private View viewCvBtn2;

  private View viewCvBtn3;

  private View viewMenuGotologin;

  private View viewMenuIcon;

  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewMenuSeting;

  private View viewMenuTel;

  private View viewMenuPrivace;

  private View viewMenuAbout;

  private View viewRlHome;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Lookups start at the window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so a layout change surfaces here at bind time rather than at first
    // use.
    target.gvHome = Utils.findRequiredViewAsType(source, R.id.gv_home, "field 'gvHome'", GifImageView.class);
    target.menuHint = Utils.findRequiredViewAsType(source, R.id.menu_hint, "field 'menuHint'", TextView.class);
    // A view with both a field and a handler is found once as a plain View and then cast, so the
    // activity field and viewMenuIcon hold the same object.
    view = Utils.findRequiredView(source, R.id.menu_icon, "field 'menuIcon' and method 'onViewClicked'");
    target.menuIcon = Utils.castView(view, R.id.menu_icon, "field 'menuIcon'", RoundImageView.class);
    viewMenuIcon = view;
    // Every listener forwards the clicked view, letting onViewClicked switch on its id. Debouncing
    // drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myUsername = Utils.findRequiredViewAsType(source, R.id.my_username, "field 'myUsername'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    target.unloginLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'unloginLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_image is bound to title_right_image, while title_right goes to titleRight above. The
    // two ids are distinct views.
    target.title_image = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'title_image'", ImageView.class);
    target.tvScanhint = Utils.findRequiredViewAsType(source, R.id.tv_scanhint, "field 'tvScanhint'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.homeNaview = Utils.findRequiredViewAsType(source, R.id.home_naview, "field 'homeNaview'", NavigationView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    target.cvCircle = Utils.findRequiredViewAsType(source, R.id.cv_circle, "field 'cvCircle'", CircleView.class);
    // rlHome follows the same find-then-cast pattern as menuIcon, so viewRlHome and the activity
    // field share one object.
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    viewRlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views only carry a click handler. The description names just the method, and
    // that is what appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_suitable, "method 'onViewClicked'");
    viewTvSuitable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onViewClicked'");
    viewTvJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_btn1, "method 'onViewClicked'");
    viewCvBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_btn2, "method 'onViewClicked'");
    viewCvBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_btn3, "method 'onViewClicked'");
    viewCvBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_gotologin, "method 'onViewClicked'");
    viewMenuGotologin = view;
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
    view = Utils.findRequiredView(source, R.id.menu_seting, "method 'onViewClicked'");
    viewMenuSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tel, "method 'onViewClicked'");
    viewMenuTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_privace, "method 'onViewClicked'");
    viewMenuPrivace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about, "method 'onViewClicked'");
    viewMenuAbout = view;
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
    ScanActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they can be collected
    // even if the activity object outlives its window.
    target.gvHome = null;
    target.menuHint = null;
    target.menuIcon = null;
    target.myUsername = null;
    target.loginLayout = null;
    target.unloginLayout = null;
    target.tvTitle = null;
    target.titleRight = null;
    target.title_image = null;
    target.tvScanhint = null;
    target.drawerLayout = null;
    target.homeNaview = null;
    target.textureView = null;
    target.cvCircle = null;
    target.rlHome = null;

    // Listeners are removed before the references are dropped, so a click on a retained view no
    // longer reaches the unbound activity.
    viewTvSuitable.setOnClickListener(null);
    viewTvSuitable = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewCvBtn1.setOnClickListener(null);
    viewCvBtn1 = null;
    viewCvBtn2.setOnClickListener(null);
    viewCvBtn2 = null;
    viewCvBtn3.setOnClickListener(null);
    viewCvBtn3 = null;
    viewMenuGotologin.setOnClickListener(null);
    viewMenuGotologin = null;
    viewMenuIcon.setOnClickListener(null);
    viewMenuIcon = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewMenuSeting.setOnClickListener(null);
    viewMenuSeting = null;
    viewMenuTel.setOnClickListener(null);
    viewMenuTel = null;
    viewMenuPrivace.setOnClickListener(null);
    viewMenuPrivace = null;
    viewMenuAbout.setOnClickListener(null);
    viewMenuAbout = null;
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
  }
}
