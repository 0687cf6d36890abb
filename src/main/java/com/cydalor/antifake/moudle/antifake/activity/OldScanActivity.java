/*
 * Runs a two-stage scan with the back camera shown in a TextureView. Preview frames go to the
 * presenter's cover check until chackSucceed sets isCover. Tapping the scan image then lights the
 * torch and starts a 20-second timer; each tick opens a capture window in which
 * onSurfaceTextureUpdated gathers PREVIEW_COUNT frames for getListBright. onPicSucceed ends the
 * run and offers a QR scan, whose result opens only for white-listed hosts, while a run ending
 * without success opens CheckFailureActivity. myCamera, list and the flags are shared by view
 * callbacks, the timer and presenter callbacks.
 */
package com.cydalor.antifake.moudle.antifake.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.constant.Constants;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.antifake.contract.OldScanContract;
import com.cydalor.antifake.moudle.antifake.presenter.OldScanPresenterImpl;
import com.cydalor.antifake.moudle.home.activity.CheckFailureActivity;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.zbar.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class OldScanActivity extends CommonBaseActivity2 implements OldScanContract.ScanView, TextureView.SurfaceTextureListener {

    private static final String TAG = "SCAN_ACTIVITY";
    @BindView(R.id.scan_btn)
    TextView scanBtn;
    @BindView(R.id.scanhint_tv)
    TextView scanScanhintTv;
    /**
     * True blocks frame capture. Each timer tick sets it false, and it returns to true once a full
     * batch is taken or the run finishes.
     */
    private boolean closeCheck = true;
    /**
     * Set by chackSucceed and cleared by chackFailure. It gates the scan tap and decides whether
     * frame updates run the cover check or the capture.
     */
    private boolean isCover;
    /**
     * When false, a back press only sets it to true and shows a toast, so the next press leaves.
     */
    private boolean canBack = true;
    private Camera myCamera;
    private OldScanContract.ScanPresenter presenter;
    private ScanConfigBean scanConfigBean;
    private List<Bitmap> list;
    private final int PREVIEW_COUNT = 10;
    /**
     * Records that the current run succeeded: repeat onPicSucceed calls return early, and onFinish
     * opens the failure screen only while it is false. It is reset on each scan tap and whenever
     * the result dialog closes.
     */
    private boolean isAntifake;
    /**
     * Runs for 20 s with 5 s ticks. Android delivers the first tick right after start, so a run
     * gets about four capture windows before onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(20000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Clearing before reopening capture makes each batch hold only frames from this
            // window.
            list.clear();
            closeCheck = false;
            myCamera.startPreview();
        }

        @Override
        public void onFinish() {
            // Also invoked directly from onPicSucceed. It turns the torch off, hides the
            // animation, stops the preview and makes the scan image clickable again.
            Camera.Parameters parameters = myCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//关灯
            myCamera.setParameters(parameters);
            gvGif.setVisibility(View.GONE);
            closeCheck = true;
            myCamera.stopPreview();
            ivScan.setClickable(true);
            Log.e(TAG, "onFinish: 执行finish" + isAntifake);
            if (!isAntifake)
                startActivity(new Intent(OldScanActivity.this, CheckFailureActivity.class));
        }

    };
    /**
     * Matches the check in onActivityResult, which acts only on this request code with RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.textureView)
    TextureView textureView;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.gv_gif)
    GifImageView gvGif;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_oldscan);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        titleRight.setText("遇到问题?");
        list = new ArrayList<>(PREVIEW_COUNT);
    }

    @OnClick({R.id.iv_scan, R.id.title_left, R.id.title_right})
    @SuppressLint("ResourceType")
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                if (!isCover) {
                    ToastUtile.showText(context, "请将手机紧贴条码");
                    return;
                }
                isAntifake = false;
                gvGif.setVisibility(View.VISIBLE);
                // nextInt(2) yields 0 or 1, picking either animation with even odds.
                Random random = new Random();
                if (random.nextInt(2) == 0){
                    gvGif.setBackgroundResource(R.drawable.scan_gif);
                }
                else {
                    gvGif.setBackgroundResource(R.drawable.scan_gif2);
                }
                // The camera can be null here after onSurfaceTextureDestroyed, or after the QR
                // scanner launch released it. The first back-facing camera that opens is taken,
                // and a failed open moves on to the next back-facing one.
                if (myCamera == null) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    for (int i = 0, cameraCount = Camera.getNumberOfCameras(); i < cameraCount; i++) {   // get cameras number
                        Camera.getCameraInfo(i, cameraInfo);    // get camerainfo
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            try {
                                myCamera = Camera.open(i);// 打开后置摄像头
                                break;
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Without an opened camera the tap stops here, before the torch and timer are
                // touched.
                if (myCamera == null) {
                    return;
                }

//相机的配置
                Camera.Parameters parameters = myCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                myCamera.setParameters(parameters);

                // The scan image stays unclickable until onFinish, so the timer cannot be
                // restarted mid-run.
                countDownTimer.start();

                ivScan.setClickable(false);
                // Results arrive in getConfigSucceed, which writes into scanConfigBean. The
                // defaults below are created only when no bean exists yet, so values already
                // received are kept on later taps.
                presenter.getScanConfig();
                if (scanConfigBean == null) {
                    scanConfigBean = new ScanConfigBean();
                    scanConfigBean.setBrightnessMax(130);
                    scanConfigBean.setBrightnessMin(0);
                    scanConfigBean.setBrightnessRatio(0.2);
                    scanConfigBean.setColorRule1(0);
                    scanConfigBean.setColorRule2(0);
                    scanConfigBean.setColorRatio(0.5);
                    scanConfigBean.setOptometryMax(95);
                    scanConfigBean.setOptometryMin(30);
                }
                break;
            case R.id.title_left:
                // Same handling as the back key in onKeyDown.
                if (canBack)
                    finish();
                else {
                    canBack = true;
                    ToastUtile.showText(context, "验证完成后自动退出");
                }
                break;
            case R.id.title_right:
                Intent intent = new Intent(context, AgentWebViewActivity.class);
                intent.putExtra("loadUrl", ConstantURL.HAVE_PROBLEM);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void getConfigSucceed(ScanConfigBean bean) {
        // Copies field by field into the existing bean instead of replacing it, so it needs the
        // bean the scan tap creates.
        scanConfigBean.setBrightnessMin(bean.getBrightnessMin());
        scanConfigBean.setBrightnessMax(bean.getBrightnessMax());
        scanConfigBean.setBrightnessRatio(bean.getBrightnessRatio());
        scanConfigBean.setColorRule1(bean.getColorRule1());
        scanConfigBean.setColorRule2(bean.getColorRule2());
        scanConfigBean.setColorRatio(bean.getColorRatio());
        scanConfigBean.setOptometryMax(bean.getOptometryMax());
        scanConfigBean.setOptometryMin(bean.getOptometryMin());
    }


    /**
     * On failure, scanConfigBean keeps its defaults or the last values received.
     */
    @Override
    public void getConfigFailure(String error) {

    }

    @Override
    public void chackSucceed() {
        // From here, frame updates stop asking for cover checks and start capture whenever
        // closeCheck is false.
        isCover = true;
        scanBtn.setText(R.string.home_hint3);
    }

    @Override
    public void chackFailure() {
        isCover = false;
        scanBtn.setText(R.string.home_hint);
    }

    @Override
    public void onPicSucceed() {
        if (isAntifake) {
            return;
        }
        isAntifake = true;
        // Posting to the UI thread lets the dialog and timer work run there, whatever thread the
        // presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
                // Running onFinish by hand stops the light and preview at once, and since
                // isAntifake is already true no failure screen opens. cancel then stops further
                // ticks and the timer's own onFinish.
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (myCamera == null) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0, cameraCount = Camera.getNumberOfCameras(); i < cameraCount; i++) {   // get cameras number
                Camera.getCameraInfo(i, cameraInfo);    // get camerainfo
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    try {
                        myCamera = Camera.open(i);// 打开后置摄像头
                        break;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (myCamera == null) {
                return;
            }
            try {
                Camera.Parameters param = myCamera.getParameters(); //获得相机参数
                param.setPictureFormat(ImageFormat.JPEG);
                param.setJpegQuality(100);
                // The current preview size is written back unchanged and reused as the picture
                // size, e.g. a 640x480 preview also gives 640x480 pictures.
                int previewWidth = param.getPreviewSize().width;
                int previewHeight = param.getPreviewSize().height;

                param.setPreviewSize(previewWidth, previewHeight); ///设置预览大小
                param.setPictureSize(previewWidth, previewHeight); //设置保存的图片尺寸
                myCamera.setParameters(param);
                myCamera.cancelAutoFocus();
                // Binding the preview to this surface is what makes each new frame call
                // onSurfaceTextureUpdated.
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
        // Returning true tells the TextureView that the surface can be released now that the
        // camera is freed.
        if (myCamera != null) {
            myCamera.stopPreview();// 停掉原来摄像头的预览
            myCamera.release();// 释放资源
            myCamera = null;// 取消原来摄像头
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for every preview frame, so each frame either feeds the cover check or, inside a
        // capture window, adds one bitmap to list.
        if (!isCover) {
            presenter.chackCover(textureView);
        } else {
            if (!closeCheck) {
                // The torch is switched off before each frame is grabbed. At the tenth frame of a
                // window the torch goes back on, closeCheck shuts the window and the batch goes to
                // getListBright. The list is cleared only at the next tick.
                Camera.Parameters parameters = myCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//关灯
                myCamera.setParameters(parameters);
                Bitmap bitmap = textureView.getBitmap();
                list.add(bitmap);
                if (list.size() >= PREVIEW_COUNT) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);//开灯
                    myCamera.setParameters(parameters);
                    closeCheck = true;
                    presenter.getListBright(list, scanConfigBean);
                }
            }
        }
    }

    @Override
    public void bindData() {
        // Registering the listener starts the whole camera flow through onSurfaceTextureAvailable.
        textureView.setSurfaceTextureListener(this);

    }

    @Override
    protected void initPresenter() {
        // The instance is not kept here; presenter is only set when setPresenter is called.
        new OldScanPresenterImpl(OldScanActivity.this, this, this);
    }

    @Override
    public void setPresenter(OldScanContract.ScanPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            if (canBack)
                finish();
            else {
                canBack = true;
                ToastUtile.showText(context, "验证完成后自动退出");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_scandialog, null);
        ImageView close = contentView.findViewById(R.id.close);
        TextView runNow = contentView.findViewById(R.id.runnow);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // The dialog takes 70% of the screen width, e.g. a 1080 px screen gives 756.
        wl.width = (int) (width * 0.7);

        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        runNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission it only asks and leaves the dialog open. With
                // permission, it launches CaptureActivity, releases this screen's camera, which
                // the scan tap reopens later, and closes the dialog.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager
                        .PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);

                } else {
                    Intent intent = new Intent(context, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                    myCamera.release();
                    myCamera = null;
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing isAntifake on any dismissal lets a later run record a new success.
                isAntifake = false;
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks and onFinish from touching the camera and views after the screen
        // is gone.
        countDownTimer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果，打开对应网页
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            String url;
            if (null != data) {
                Bundle bundle = data.getExtras();
                // The scanner's text arrives in the "extra_string" extra and is opened in the web
                // view only if isWhiteListUrl accepts it.
                url = bundle.getString("extra_string");
                if (!isWhiteListUrl(url)) {
                    ToastUtile.showText(context, "无法识别的二维码");
                    return;
                }
                Intent intent = new Intent(context, AgentWebViewActivity.class);
                intent.putExtra("loadUrl", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Accepts only http or https links whose host, lowercased, equals a WHITE_LIST entry or ends
     * with a dot plus that entry. For an entry "a.b", host "x.a.b" passes and "xa.b" fails. Null
     * input and a missing scheme or host are rejected, and blank entries are skipped.
     */
    static boolean isWhiteListUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String allowed : new String[]{Constants.WHITE_LIST, Constants.WHITE_LIST2, Constants.WHITE_LIST3}) {
            if (allowed == null || allowed.isEmpty()) {
                continue;
            }
            String domain = allowed.toLowerCase(Locale.ROOT);
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

}
