/*
 * Opens the camera once the preview surface exists and streams every preview frame to
 * onPreviewFrame, which tries a ZXing QR decode on it. The first decoded text is returned as
 * RESULT_OK and the screen finishes. The camera field is shared by all paths. releaseCamera is
 * reached on success, open failure, surface destruction and onDestroy, and can run repeatedly
 * because it nulls the field.
 */
package com.cydalor.antifake.zbar;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.utils.Logger;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码扫描：预览帧(NV21)交给 ZXing 解码，第一个结果通过 extra "extra_string" 返回
 */
public class CaptureActivity extends CommonBaseActivity2 implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;

    private Camera camera;
    /**
     * One reader is reused for all frames, and the reset in the finally clears its state after
     * each attempt.
     */
    private QRCodeReader reader = new QRCodeReader();

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText("扫一扫");
        // The camera is opened in surfaceCreated rather than here, because setPreviewDisplay needs
        // a created surface.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void bindData() {

    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera. The next call then
            // throws, and the catch closes the screen.
            camera = Camera.open();
            // Only the on-screen preview is rotated; frames handed to onPreviewFrame keep the
            // sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Logger.e(TAG, "open camera: " + e);
            releaseCamera();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // An NV21 frame begins with width*height luminance bytes, which is all this source reads.
        // The crop covers the whole frame, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Releasing before finishing removes the preview callback, so no further frame is
            // decoded after a result.
            releaseCamera();
            setResult(RESULT_OK, new Intent().putExtra("extra_string", text));
            finish();
        } catch (ReaderException e) {
            // 本帧没有可识别的二维码
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
