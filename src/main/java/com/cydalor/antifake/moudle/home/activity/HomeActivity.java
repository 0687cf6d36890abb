/*
 * Home screen with a scan entry, three shortcut buttons and a side drawer menu; it also holds the
 * scan configuration fetched through the presenter. On start it binds MediaService to obtain a
 * shared music controller and asks the presenter for the scan config. Success saves the config and
 * downloads a device-specific gif if the file is missing, while failure saves fixed defaults
 * instead. Drawer taps do not navigate at once: they store an Intent in the intent field and close
 * the drawer, and onDrawerClosed starts it. Login state is read from RwspUtils in onResume and
 * whenever the drawer opens.
 */
package com.cydalor.antifake.moudle.home.activity;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.constant.Constants;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.antifake.activity.ScanActivity;
import com.cydalor.antifake.moudle.antifake.service.MediaService;
import com.cydalor.antifake.moudle.historytrack.activity.HistoryActivity;
import com.cydalor.antifake.moudle.home.Contract.HomeContract;
import com.cydalor.antifake.moudle.home.presenter.HomePresenterImpl;
import com.cydalor.antifake.moudle.join.MyJoinActivity;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.moudle.recommend.activity.RecommendActivity;
import com.cydalor.antifake.moudle.set.activity.ChangeInfoActivity;
import com.cydalor.antifake.moudle.set.activity.SetingActivity;
import com.cydalor.antifake.utils.GlideUtils;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.widget.RoundImageView;

import java.io.File;

public class HomeActivity extends CommonBaseActivity2 implements HomeContract.HoemView, ServiceConnection {

    private static final String TAG = "Homeactivity";
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.tv_scanhint)
    TextView tvScanhint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.textureView)
    TextureView textureView;
    @BindView(R.id.home_naview)
    NavigationView homeNaview;
    @BindView(R.id.menu_icon)
    RoundImageView menuIcon;
    @BindView(R.id.unlogin_layout)
    RelativeLayout unloginLayout;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.menu_hint)
    TextView menuHint;
    @BindView(R.id.my_username)
    TextView myUsername;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_right_image)
    ImageView title_image;
    /**
     * Refreshed from RwspUtils in onResume and onDrawerOpened. Null means no user is saved, which
     * the drawer header and menu_icon rely on.
     */
    private UserInfoBean userInfo;

    /**
     * Assigned only in setPresenter. bindData dereferences it, so setPresenter must have run
     * before then.
     */
    private HomeContract.HomePresenter homepresenter;
    /**
     * Pending drawer navigation, started in onDrawerClosed. It is cleared in onPause once the
     * started screen covers this one, so a later drawer close does not start it again.
     */
    private Intent intent;
    private HomeActivity context;
    private ScanConfigBean scanConfigBean;
    /**
     * One file per device model: the external storage root, then Constants.GIF_FILE_KEY, then
     * Build.MODEL and .gif. Whether it exists decides if getConfigSucceed downloads the gif.
     */
    private String gifPath = Environment.getExternalStorageDirectory() + Constants.GIF_FILE_KEY + Build.MODEL + ".gif";

    /**
     * Shared by every instance through the static field. It is set when MediaService connects and
     * reset to null on disconnect.
     */
    public static MediaService.MusicController mMusicController;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // context is this activity itself and is passed wherever a Context or HomeActivity is
        // needed.
        context = this;
    }

    @Override
    public void initView() {
        titleRight.setImageResource(R.drawable.ic_home_problem);
        title_image.setImageDrawable(getDrawable(R.drawable.icon_home_user));
        Intent service = new Intent(this, MediaService.class);
        // BIND_AUTO_CREATE creates MediaService if needed. The binding is asynchronous, so
        // mMusicController is assigned later, in onServiceConnected.
        bindService(service, this, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void bindData() {
        homepresenter.getScanConfig();
    }

    @Override
    protected void initPresenter() {
        // The created presenter is not stored here; homepresenter is filled through setPresenter.
        new HomePresenterImpl(this, this, this);
    }

    @Override
    public void setOnClickListener() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // Re-read on every open so the header reflects a login or logout made since
                // onResume.
                userInfo = RwspUtils.getUserInfo(context);
                if (userInfo != null) {
                    myUsername.setText(userInfo.getUsername());
                    // Avatars starting with http are loaded as full URLs through glide, and any
                    // other value goes through jointLoad. Both fall back to unlogin_icon.
                    if (userInfo.getAvatar().startsWith("http")) {
                        GlideUtils.getInstance().glide(context, userInfo.getAvatar(), menuIcon, R.drawable.unlogin_icon, R.drawable.unlogin_icon, GlideUtils.NORMAL, GlideUtils.NO);
                    } else {
                        GlideUtils.getInstance().jointLoad(context, userInfo.getAvatar(), menuIcon, R.drawable.unlogin_icon, R.drawable.unlogin_icon, GlideUtils.NORMAL, GlideUtils.NO);
                    }
                } else {
                    // With no user, the default icon replaces any avatar shown earlier.
                    menuIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.unlogin_icon));
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                // Only drawer items set intent, so closing the drawer without a choice starts
                // nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.rl_home, R.id.title_left, R.id.title_right, R.id.cv_btn1, R.id.cv_btn2, R.id.cv_btn3, R.id.tv_join, R.id.tv_suitable, R.id.menu_gotologin, R.id.menu_tel, R.id.menu_about, R.id.menu_privace, R.id.menu_seting, R.id.menu_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                // Shares rlHome with ScanActivity under the transition name relative, then starts
                // the controller's playback and seeks it to position 0.
                Intent scanintent = new Intent(context, ScanActivity.class);
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this, rlHome, "relative");
                startActivity(scanintent, activityOptions.toBundle());
                mMusicController.play();
                mMusicController.setPosition(0);
                break;
            case R.id.title_left:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.title_right:
                startActivity(new Intent(context, AgentWebViewActivity.class)
                        .putExtra("loadUrl", ConstantURL.HAVE_PROBLEM));
                break;
            case R.id.cv_btn1:
                startActivity(new Intent(context, ExposureActivity.class));
                break;
            case R.id.cv_btn2:
                // Unlike drawer items, this button navigates at once: to LoginActivity when no
                // user is saved, otherwise to HistoryActivity.
                if (!checkLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(context, HistoryActivity.class));
                break;
            case R.id.cv_btn3:
                startActivity(new Intent(context, RecommendActivity.class));
                break;
            case R.id.tv_join:
                // Drawer items only set intent and close the drawer, and the screen opens in
                // onDrawerClosed. Without a login, the pending screen becomes LoginActivity
                // instead of MyJoinActivity.
                if (!checkLogin()) {
                    intent = new Intent(context, LoginActivity.class);
                    drawerLayout.closeDrawers();
                    return;
                }
                intent = new Intent(context, MyJoinActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.tv_suitable:
                intent = new Intent(context, SuitableActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_gotologin:
                intent = new Intent(context, LoginActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_tel:
                intent = new Intent(context, AgentWebViewActivity.class).putExtra("loadUrl", ConstantURL.MENU_TEL);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_about:
                intent = new Intent(context, AgentWebViewActivity.class).putExtra("loadUrl", ConstantURL.MENU_ABOUTUS);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_privace:
                intent = new Intent(context, AgentWebViewActivity.class).putExtra("loadUrl", ConstantURL.MENU_PRIVACE);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_seting:
                intent = new Intent(context, SetingActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_icon:
                // Uses the cached userInfo without re-reading it. When nobody is logged in, it
                // shows a toast and leaves the drawer open.
                if (userInfo == null) {
                    ToastUtile.showText(context, "还未登录");
                    return;
                }
                intent = new Intent(context, ChangeInfoActivity.class);
                drawerLayout.closeDrawers();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = RwspUtils.getUserInfo(context);
        // Exactly one of the two drawer headers is visible, chosen by whether user info is saved.
        if (userInfo != null) {
            loginLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any pending drawer navigation and resets the scan hint text each time the screen
        // leaves the foreground.
        intent = null;
        tvScanhint.setText("开始溯源");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with the drawer open only closes the drawer. super is not called, so the
            // activity stays.
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.homepresenter = presenter;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder returned by MediaService is cast to its MusicController type.
        mMusicController = (MediaService.MusicController) iBinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mMusicController = null;
    }

    @Override
    public void getConfigSucceed(ScanConfigBean scanConfigBean) {
        //保存相关配置
        this.scanConfigBean = scanConfigBean;
        RwspUtils.saveScanConfig(context, scanConfigBean);
        // The gif is downloaded only when gifPath is missing, so an existing file is kept even if
        // the configured gif changes. The download URL is JOINT_HOST followed by the config's gif
        // value.
        if (!(new File(gifPath)).exists()) {
            homepresenter.saveGif(ConstantURL.JOINT_HOST + scanConfigBean.getGif(), context, gifPath);
        }
    }

    @Override
    public void getConfigFailure(String failureMessage) {
        //一些默认配置
        scanConfigBean = new ScanConfigBean();
        scanConfigBean.setBrightnessMax(130);
        scanConfigBean.setBrightnessMin(0);
        scanConfigBean.setBrightnessRatio(0.2);
        scanConfigBean.setColorRule1(0);
        scanConfigBean.setColorRule2(0);
        scanConfigBean.setColorRatio(0.5);
        scanConfigBean.setOptometryMax(95);
        scanConfigBean.setOptometryMin(30);
        // Saving the fallback too leaves a saved scan config after either outcome of
        // getScanConfig.
        RwspUtils.saveScanConfig(context, scanConfigBean);
    }
}
