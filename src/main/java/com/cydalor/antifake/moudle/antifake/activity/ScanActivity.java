/*
 * Runs a camera-based check in which a back-facing camera previews into a TextureView. Each new
 * frame goes to the presenter for a check that the lens is covered. Once chackSucceed confirms it,
 * a tap on rl_home starts a 20-second timer that collects frames in batches of ten and passes each
 * batch to the presenter for a brightness check. A positive result through onPicSucceed stops the
 * timer and shows a dialog leading to a QR scanner, whose result is opened in a web view only if
 * OldScanActivity.isWhiteListUrl accepts it. The flags isCover, canGather and isAntifake and the
 * frame list are shared by the surface callbacks, the timer and the presenter callbacks. Drawer
 * menu entries store their destination in intent, which is launched only after the drawer has
 * closed.
 */
package com.cydalor.antifake.moudle.antifake.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.cydalor.antifake.moudle.antifake.contract.ScanContract;
import com.cydalor.antifake.moudle.antifake.presenter.ScanPresenterImpl;
import com.cydalor.antifake.moudle.historytrack.activity.HistoryActivity;
import com.cydalor.antifake.moudle.home.activity.CheckFailureActivity;
import com.cydalor.antifake.moudle.home.activity.ExposureActivity;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;
import com.cydalor.antifake.moudle.home.activity.SuitableActivity;
import com.cydalor.antifake.moudle.join.MyJoinActivity;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.moudle.recommend.activity.RecommendActivity;
import com.cydalor.antifake.moudle.set.activity.ChangeInfoActivity;
import com.cydalor.antifake.moudle.set.activity.SetingActivity;
import com.cydalor.antifake.utils.ActivityUtil;
import com.cydalor.antifake.utils.GlideUtils;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.widget.CircleView;
import com.cydalor.antifake.widget.RoundImageView;
import com.cydalor.antifake.zbar.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ScanActivity extends CommonBaseActivity2 implements ScanContract.ScanView,
        TextureView.SurfaceTextureListener {
    private static final String TAG = "Homeactivity";
    @BindView(R.id.gv_home)
    GifImageView gvHome;
    @BindView(R.id.menu_hint)
    TextView menuHint;
    @BindView(R.id.menu_icon)
    RoundImageView menuIcon;
    @BindView(R.id.my_username)
    TextView myUsername;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.unlogin_layout)
    RelativeLayout unloginLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_right_image)
    ImageView title_image;
    @BindView(R.id.tv_scanhint)
    TextView tvScanhint;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.home_naview)
    NavigationView homeNaview;
    @BindView(R.id.textureView)
    TextureView textureView;
    @BindView(R.id.cv_circle)
    CircleView cvCircle;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    /**
     * Refers to this activity for use in listeners and callbacks. It is set in initContentView, so
     * it is null before that runs.
     */
    private ScanActivity context;
    /**
     * Destination picked from the drawer menu, started in onDrawerClosed just before this screen
     * finishes. onPause clears it, so a drawer that closes after the screen was left launches
     * nothing.
     */
    private Intent intent;
    private UserInfoBean userInfo;
    /**
     * Becomes true when chackSucceed reports the lens covered. While it is false, each preview
     * frame is sent for the cover check, and an rl_home click before the check passes resets it to
     * false.
     */
    private boolean isCover;
    private Camera myCamera;
    /**
     * Lets onSurfaceTextureUpdated add frames to list. Each timer tick and the rl_home click set
     * it, and it is cleared when ten frames are in or when the timer finishes.
     */
    private boolean canGather;
    /**
     * Set by the first positive result in onPicSucceed. It blocks repeat handling and keeps the
     * timer's finish from opening CheckFailureActivity.
     */
    private boolean isAntifake;
    private List<Bitmap> list = new ArrayList<>();
    private ScanContract.ScanPresenter presenter;
    private ScanConfigBean scanConfigBean;
    /**
     * Number of frames gathered before one batch goes to the presenter's brightness check.
     */
    private final int PREVIEW_COUNT = 10;
    /**
     * Runs for 20 seconds and ticks about every 5 seconds from its start. Each tick clears list
     * and re-enables gathering, so up to one batch of ten frames is taken per 5-second window.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(20000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Clearing first makes each window's batch start from zero, so list.size() can reach
            // PREVIEW_COUNT again.
            list.clear();
            canGather = true;
            if (null != myCamera) {
                myCamera.startPreview();
            }
        }

        @Override
        public void onFinish() {
            if (null != myCamera) {
                if (myCamera.getParameters() == null) {
                    return;
                }
                Camera.Parameters parameters = myCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//关闭闪光灯
                myCamera.setParameters(parameters);
                canGather = false;
                // onPicSucceed calls this method directly with isAntifake already true, so only a
                // timeout without a positive result opens the failure screen.
                if (!isAntifake) {
                    startActivity(new Intent(context, CheckFailureActivity.class));
                    finish();
                }
            }
        }
    };
    /**
     * Request code that onActivityResult uses to recognise the QR scanner's result.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_scan);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    public void initView() {
        titleRight.setImageResource(R.drawable.ic_home_problem);
        title_image.setImageDrawable(getDrawable(R.drawable.icon_home_user));
        // From here on, onSurfaceTextureAvailable opens the camera once the texture is ready.
        // onSurfaceTextureUpdated then drives the cover check and frame gathering on each new
        // frame.
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void bindData() {
        scanConfigBean = RwspUtils.getScanConfig(context);
        // The animation is read from a device-specific file whose path is the external storage
        // path, then Constants.GIF_FILE_KEY, then Build.MODEL and ".gif". If it cannot be read,
        // the bundled gif_p30 drawable is shown as a background instead.
        File file = new File(Environment.getExternalStorageDirectory().getPath()+ Constants.GIF_FILE_KEY + Build.MODEL + ".gif");
        try {
            GifDrawable gifDrawable = new GifDrawable(file);
            gvHome.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
            gvHome.setBackgroundResource(R.drawable.gif_p30);
        }
    }

    @Override
    protected void initPresenter() {
        // The created instance is not kept here; the presenter field is filled only through
        // setPresenter.
        new ScanPresenterImpl(this, this, this);
    }

    @Override
    public void setOnClickListener() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Reread on each opening so the header shows the current login. The avatar is
                // loaded only when its URL is non-empty, with unlogin_icon as both placeholder and
                // error image.
                userInfo = RwspUtils.getUserInfo(context);
                if (userInfo != null) {
                    myUsername.setText(userInfo.getUsername());
                    if (!TextUtils.isEmpty(userInfo.getAvatar()))
                        GlideUtils.getInstance().jointLoad(context, userInfo.getAvatar(), menuIcon, R.drawable.unlogin_icon, R.drawable.unlogin_icon, GlideUtils.NORMAL, GlideUtils.NO);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.unlogin_icon);
                    menuIcon.setImageBitmap(bitmap);
                }

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Menu clicks only store intent and close the drawer. The navigation happens here
                // once the drawer has fully closed, and this screen is then finished.
                if (intent != null) {
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @OnClick({R.id.tv_suitable, R.id.tv_join, R.id.cv_btn1, R.id.cv_btn2, R.id.cv_btn3,
            R.id.menu_gotologin, R.id.menu_icon, R.id.title_left, R.id.title_right,
            R.id.menu_seting, R.id.menu_tel, R.id.menu_privace, R.id.menu_about, R.id.rl_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_btn1:
                startActivity(new Intent(context, ExposureActivity.class));
                finish();
                break;
            case R.id.cv_btn2:
                // History needs a login; without one the login screen opens instead and this
                // screen ends.
                if (!checkLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                    return;
                }
                startActivity(new Intent(context, HistoryActivity.class));
                finish();
                break;
            case R.id.cv_btn3:
                startActivity(new Intent(context, RecommendActivity.class));
                finish();
                break;
            case R.id.menu_gotologin:
                intent = new Intent(context, LoginActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_icon:
                // userInfo holds the value last read in onResume or onDrawerOpened, so null here
                // means no stored login.
                if (userInfo == null) {
                    ToastUtile.showText(context, "还未登录");
                    return;
                }
                intent = new Intent(context, ChangeInfoActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.title_left:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.title_right:
                startActivity(new Intent(context, AgentWebViewActivity.class).putExtra("loadUrl", ConstantURL.HAVE_PROBLEM));
                finish();
                break;
            case R.id.menu_seting:
                intent = new Intent(context, SetingActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_tel:
                intent = new Intent(context, AgentWebViewActivity.class);
                intent.putExtra("loadUrl", ConstantURL.MENU_TEL);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_privace:
                intent = new Intent(context, AgentWebViewActivity.class);
                intent.putExtra("loadUrl", ConstantURL.MENU_PRIVACE);
                drawerLayout.closeDrawers();
                break;
            case R.id.menu_about:
                intent = new Intent(context, AgentWebViewActivity.class);
                intent.putExtra("loadUrl", ConstantURL.MENU_ABOUTUS);
                drawerLayout.closeDrawers();
                break;
            case R.id.tv_join:
                // Joining also needs a login. Without one, the login screen is queued like the
                // other menu entries and opens when the drawer closes.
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
            case R.id.rl_home:
                // Opens the first back-facing camera that can be opened. A RuntimeException from
                // Camera.open is logged and the search continues with the next camera.
                if (null == myCamera) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    int numCameras = Camera.getNumberOfCameras();
                    for (int i = 0; i < numCameras; i++) {
                        Camera.getCameraInfo(i, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            try {
                                myCamera = Camera.open(i);
                                break;
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Only chackSucceed hides gvHome, so GONE means the cover check has passed. In
                // that case the click starts the gathering run and makes rl_home unclickable, so
                // the run cannot start twice. Otherwise it resets isCover and asks the presenter
                // to check again.
                if (gvHome.getVisibility() == View.GONE) {
                    canGather = true;
                    countDownTimer.start();
                    cvCircle.setmCurrentdown();
                    rlHome.setClickable(false);
                } else {
                    isCover = false;
                    presenter.chackCover(textureView);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is reread each time the screen resumes, switching between the logged-in and
        // logged-out drawer headers.
        userInfo = RwspUtils.getUserInfo(context);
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
        // Dropping intent here stops a drawer that closes after the screen was left from starting
        // another activity.
        intent = null;
        HomeActivity.mMusicController.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the drawer open, back only closes it and super is not called, so the screen
            // stays.
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (null == myCamera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    try {
                        myCamera = Camera.open(i);
                        break;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (null == myCamera) {
                return;
            }
            try {
                Camera.Parameters parameters = myCamera.getParameters();
                parameters.setPictureFormat(ImageFormat.JPEG);
                // The current preview size is written back unchanged and reused as the picture
                // size, so pictures match the preview. For example, a 1280 by 720 preview gives
                // 1280 by 720 pictures.
                int previewWidth = parameters.getPreviewSize().width;
                int previewHeight = parameters.getPreviewSize().height;
                parameters.setPreviewSize(previewWidth, previewHeight);
                parameters.setPictureSize(previewWidth, previewHeight);
                myCamera.setParameters(parameters);
                myCamera.cancelAutoFocus();
                // The texture must be attached before startPreview so that preview frames are
                // drawn into the TextureView.
                myCamera.setPreviewTexture(surface);
                myCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        myCamera = null;
        // Returning false leaves releasing the SurfaceTexture to the app instead of the
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Until the presenter reports the lens covered, each new frame triggers another cover
        // check.
        if (!isCover) {
            presenter.chackCover(textureView);
        } else {
            if (canGather) {
                // The flash is set off while frames are taken and switched to torch only after the
                // tenth frame is added, just before the batch goes to the presenter with the scan
                // configuration. Clearing canGather stops further frames until the next timer
                // tick.
                Camera.Parameters parameters = myCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                myCamera.setParameters(parameters);
                list.add(textureView.getBitmap());
                if (list.size() == PREVIEW_COUNT) {
                    canGather = false;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    myCamera.setParameters(parameters);
                    presenter.getListBright(list, scanConfigBean);
                }
            }
        }
    }

    @Override
    public void chackSucceed() {
        gvHome.setVisibility(View.GONE);
        // After this, onSurfaceTextureUpdated stops cover checks and gathers frames whenever
        // canGather is set.
        isCover = true;
        tvScanhint.setText("继续");
        PropertyValuesHolder pvx = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f);
        PropertyValuesHolder pvy = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f);
        // Shrinks rl_home to 80 percent in both directions over 500 ms and leaves it at that size.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(rlHome, pvx, pvy);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        HomeActivity.mMusicController.pause();
    }

    @Override
    public void chackFailure() {

    }

    @Override
    public void onPicSucceed() {
        // Only the first positive result is handled; any later one returns at once.
        if (isAntifake) return;
        isAntifake = true;
        // runOnUiThread keeps the dialog and view updates on the main thread, whichever thread
        // calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
                cvCircle.shutDownCurrent();
                cvCircle.setmCurrent(100);
                // onFinish is called directly to switch the flash off and stop gathering at once.
                // Because isAntifake is already true it does not open the failure screen, and
                // cancel then stops further ticks.
                countDownTimer.onFinish();
                countDownTimer.cancel();
            }
        });
    }

    @Override
    public void onPicFailure() {

    }

    @Override
    public void postDataFinish() {

    }

    @Override
    public void setPresenter(ScanContract.ScanPresenter presenter) {
        this.presenter = presenter;
    }

    private void showDialog() {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialogStyle);
        Window window = bottomDialog.getWindow();
        View contentView = View.inflate(this, R.layout.layout_scandialog, null);
        ImageView close = contentView.findViewById(R.id.close);
        TextView runNow = contentView.findViewById(R.id.runnow);
        bottomDialog.setContentView(contentView);
        // Touching outside the dialog does not dismiss it.
        bottomDialog.setCanceledOnTouchOutside(false); // 外部点击事件
        // 获取手机屏幕的分辨率
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // 设置宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog takes 70 percent of the display width and is as tall as its content. For
        // example, a 1080-pixel-wide screen gives 756 pixels.
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.7);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // Closing the dialog also ends this screen.
                finish();
            }
        });
        runNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the tap only requests it, with request code 1, and the
                // dialog stays open.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent(context, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                    // The camera held here is released when the scanner starts, since an
                    // android.hardware.Camera can be open in only one client at a time.
                    myCamera.release();
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myCamera is null when no camera was opened or after the surface was destroyed.
        if (null != myCamera) {
            myCamera.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result for the scanner request finishes this screen after it is handled, whether
        // or not the scan returned RESULT_OK.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                // A scanned string that OldScanActivity.isWhiteListUrl rejects only shows a toast.
                // An accepted one opens in the web view with the login appended as a query, for
                // example url?uid=U&token=T, or with token=nonting when no one is logged in.
                if (data != null && !OldScanActivity.isWhiteListUrl(data.getStringExtra("extra_string"))) {
                    ToastUtile.showText(context, "无法识别的二维码");
                } else if (data != null) {
                    Bundle bundle = data.getExtras();
                    String url = bundle.getString("extra_string");
                    Intent webIntent = new Intent(context, AgentWebViewActivity.class);
                    if (userInfo != null)
                        webIntent.putExtra("loadUrl", url + "?uid=" + userInfo.getUid() + "&token=" + userInfo.getToken());
                    else
                        webIntent.putExtra("loadUrl", url + "?token=nonting");
                    startActivity(webIntent);
                }
            }
            ActivityUtil.getInstance().finishThisActivity(context);
        }
    }
}
