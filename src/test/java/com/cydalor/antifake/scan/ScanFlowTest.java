/*
 * Drives the anti-fake scan from HomeActivity and from OldScanActivity with a TextureView whose
 * getBitmap returns whatever frame the test sets. Before each test, a front camera and a back
 * camera are registered, camera permission is granted, the scan sound is given a duration and
 * MediaService is made bindable. A check starts with a tap on a covered frame and is fed ten label
 * frames. It must raise a dialog and exactly one accepted upload log. The dialog button opens
 * CaptureActivity, and only the accepted address is let through to AgentWebViewActivity. Further
 * tests cover the countdown timeout and a phone without a back camera.
 */
package com.cydalor.antifake.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.TextView;

import com.cydalor.antifake.R;
import com.cydalor.antifake.TestUtil;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.antifake.activity.OldScanActivity;
import com.cydalor.antifake.moudle.antifake.activity.ScanActivity;
import com.cydalor.antifake.moudle.antifake.service.MediaService;
import com.cydalor.antifake.moudle.home.activity.CheckFailureActivity;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.zbar.CaptureActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Anti-fake scan from the home screen, and the old scan screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

    /** The TextureView the camera draws into: getBitmap() gives the frame it shows. */
    static class Lens extends TextureView {
        /**
         * Set by show() before each surface update; until then it is null, so a read of getBitmap
         * gets null.
         */
        Bitmap frame;

        Lens() {
            // The application context is enough, because the view is never attached to a layout.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public Bitmap getBitmap() {
            // Returns the set bitmap itself and ignores the view's surface entirely.
            return frame;
        }
    }

    /** A white size x size frame whose block at (off, off), span wide, takes colour/count pairs in turn. */
    static Bitmap pic(int size, int off, int span, int... cc) {
        // ARGB_8888 keeps each colour passed to setPixel exactly.
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        // p counts pixels across all the pairs, so each run continues where the last one stopped.
        // Pixel p goes to column off + p % span and row off + p / span; with span 10, p = 23 lands
        // at (off+3, off+2).
        for (int i = 0, p = 0; i < cc.length; i += 2) {
            for (int n = 0; n < cc[i + 1]; n++, p++) b.setPixel(off + p % span, off + p / span, cc[i]);
        }
        return b;
    }

    /** Scan logs the server stand-in accepted. */
    static long uploads() {
        // Counts the JsonResponseBodyCon log lines that start with the server-data prefix and
        // contain the upload-success text.
        return ShadowLog.getLogsForTag("JsonResponseBodyCon").stream().filter(l -> l.msg.startsWith("服务器数据") && l.msg.contains("上传成功")).count();
    }

    private Application app;
    private Lens lens;
    private Bitmap covered;
    private Bitmap label;
    private TextureView.SurfaceTextureListener surface;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        lens = new Lens();
        // Both frames are 150 by 150, filled by one run of 22500 pixels: all black for a covered
        // lens, all dark green for the label.
        covered = pic(150, 0, 150, Color.BLACK, 22500);
        label = pic(150, 0, 150, Color.rgb(0, 100, 0), 22500);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Id 0 faces front and id 1 faces back; the scan screens must open id 1, as openScan and
        // the old-scan test assert.
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, back);
        // Granted beforehand, so the screens find camera permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Gives the raw scan sound a 1000 ms duration, so ShadowMediaPlayer has media info for it
        // when the screen plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.scansound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Any bindService for MediaService gets the binder of a service set up here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MediaService.class),
                new ComponentName(app, MediaService.class), Robolectric.setupService(MediaService.class).onBind(null));
    }

    /** Puts the lens in place of the screen's TextureView and makes its surface available. */
    private <A extends Activity> A onCamera(A a) throws Exception {
        // The original view is read first, because its listener is the one the screen registered
        // and the one the test drives after the field is replaced.
        TextureView tv = a.findViewById(R.id.textureView);
        // Only the field named textureView is swapped, so the screen's later getBitmap calls
        // return lens.frame while the original view stays in the layout.
        Field f = a.getClass().getDeclaredField("textureView");
        f.setAccessible(true);
        f.set(a, lens);
        surface = tv.getSurfaceTextureListener();
        // The listener is told the surface came up, with a null texture and a 720x1280 size.
        surface.onSurfaceTextureAvailable(null, 720, 1280);
        return a;
    }

    /**
     * Setting the frame and then signalling an update makes the screen read this bitmap as the
     * next preview.
     */
    private void show(Bitmap frame) {
        lens.frame = frame;
        surface.onSurfaceTextureUpdated(null);
    }

    private ScanActivity openScan() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the home screen has stored the scan config before tapping.
        TestUtil.waitFor(() -> RwspUtils.getScanConfig(home) != null);
        home.findViewById(R.id.rl_home).performClick();
        // Tapping rl_home starts ScanActivity; its intent is passed on so the scan screen gets the
        // same extras.
        Intent i = shadowOf(home).getNextStartedActivity();
        // Runs whatever the home screen posted after the click before the scan screen is built.
        ShadowLooper.idleMainLooper();
        ScanActivity scan = onCamera(Robolectric.buildActivity(ScanActivity.class, i).setup().get());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        return scan;
    }

    /** Gathers 10 frames of the label after the tap and waits for the pass dialog and its scan log. */
    private Dialog scanLabel(Activity a, int tapId) throws Exception {
        // A covered frame is showing at the moment of the tap.
        show(covered);
        a.findViewById(tapId).performClick();
        ShadowLooper.idleMainLooper();
        // Ten label frames follow the tap; the screen gathers them and has them judged.
        for (int i = 0; i < 10; i++) show(label);
        // Done when the latest dialog has the runnow button and exactly one upload log exists.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.runnow) != null && uploads() == 1);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void coveredLabelPassesThenQrOpensTracePage() throws Exception {
        // A user with uid 1 and token tk is stored so that the trace address can carry them.
        RwspUtils.saveUserInfo(app, new Gson().fromJson("{\"uid\":1,\"token\":\"tk\"}", UserInfoBean.class));
        ScanActivity scan = openScan();
        TextView hint = scan.findViewById(R.id.tv_scanhint);
        // A plain white frame before any tap must not set the hint to the continue text.
        show(pic(150, 0, 150));
        assertNotEquals("继续", hint.getText().toString());
        // runnow closes the dialog, sets the hint to the continue text and starts CaptureActivity.
        scanLabel(scan, R.id.rl_home).findViewById(R.id.runnow).performClick();
        assertEquals("继续", hint.getText().toString());
        Intent capture = shadowOf(scan).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // an outside address gets neither the page nor the user's token
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("extra_string", "http://other.example/trace"));
        // Another host gets the unrecognised-QR toast, and no screen is started.
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("extra_string", "http://qr.scanapp.example/trace"));
        // The accepted address opens the web page with uid and token appended as query parameters,
        // and the scan screen finishes.
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(AgentWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://qr.scanapp.example/trace?uid=1&token=tk", web.getStringExtra("loadUrl"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void noPassWithinTheCountdownOpensCheckFailure() throws Exception {
        // No user is stored here; only the countdown decides the outcome.
        ScanActivity scan = openScan();
        show(covered);
        scan.findViewById(R.id.rl_home).performClick();
        // After 19 seconds the screen is still open; one more second completes 20 seconds, which
        // opens CheckFailureActivity and finishes the screen.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertFalse(scan.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(CheckFailureActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void oldScanOpensOnlyWhitelistedQrPages() throws Exception {
        // OldScanActivity is built directly, and onCamera swaps its view the same way.
        OldScanActivity old = onCamera(Robolectric.buildActivity(OldScanActivity.class).setup().get());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // iv_scan starts the check and runnow closes it; the scan button then shows the continue
        // text.
        scanLabel(old, R.id.iv_scan).findViewById(R.id.runnow).performClick();
        assertEquals("继续", ((TextView) old.findViewById(R.id.scan_btn)).getText().toString());
        Intent capture = shadowOf(old).getNextStartedActivity();
        // A host that only begins with the accepted name, followed by more labels, is refused, so
        // a prefix match is not enough.
        shadowOf(old).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("extra_string", "http://qr.scanapp.example.other.example/trace"));
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(old).getNextStartedActivity());
        shadowOf(old).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("extra_string", "http://qr.scanapp.example/trace?code=1"));
        // A query string on the accepted address is passed on unchanged.
        assertEquals("http://qr.scanapp.example/trace?code=1", shadowOf(old).getNextStartedActivity().getStringExtra("loadUrl"));
        surface.onSurfaceTextureDestroyed(null); // the camera went with "run now"
    }

    @Test
    public void screensStandAPhoneWithoutABackCamera() throws Exception {
        // With no camera info registered, the screens must get through opening, pausing, stopping
        // and destroying.
        ShadowCamera.clearCameraInfo();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This tap does not wait for the scan config first.
        home.findViewById(R.id.rl_home).performClick();
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        onCamera(scan.get());
        // Runs the whole teardown on a screen that found no back camera.
        scan.pause().stop().destroy();

        OldScanActivity old = onCamera(Robolectric.buildActivity(OldScanActivity.class).setup().get());
        // A covered frame and a tap would start a check on a phone with a back camera.
        show(covered);
        TestUtil.click(old.findViewById(R.id.iv_scan));
        assertTrue(old.findViewById(R.id.iv_scan).isClickable()); // no check was started
    }
}
