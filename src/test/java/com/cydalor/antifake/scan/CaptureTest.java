/*
 * Runs CaptureActivity against Robolectric's camera shadow. The test fires the surface callbacks
 * by hand, reads the private camera field, and feeds NV21 preview frames. A blank frame must leave
 * the screen open. A frame with a QR code drawn in must finish it with RESULT_OK and the decoded
 * text, after releasing the camera. Pressing back must finish the screen with RESULT_CANCELED.
 */
package com.cydalor.antifake.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cydalor.antifake.R;
import com.cydalor.antifake.zbar.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

/** QR capture from camera preview frames. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Test
    public void firstDecodedQrTextIsReturned() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        // Robolectric does not create the surface by itself, so surfaceCreated is called on every
        // registered callback to make the activity open the camera.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        // The camera is private; reflection fetches it so that its shadow can be reached.
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(capture);
        ShadowCamera lens = shadowOf(camera);
        assertTrue(lens.isPreviewing());

        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a luma plane of width*height bytes followed by a chroma plane half that size,
        // so the buffer is width*height*3/2; for example, 640x480 gives 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Filling every byte with 200, luma and chroma alike, gives a plain light frame with
        // nothing to decode.
        Arrays.fill(nv21, (byte) 200);
        lens.invokePreviewCallback(nv21.clone());            // a frame with no code in it
        assertFalse(capture.isFinishing());
        BitMatrix qr = new QRCodeWriter().encode("http://qr.scanapp.example/trace?code=6901", BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Dark modules are written into the luma plane, centred: row y lands at y plus
                // half the spare height, and column x at x plus half the spare width. At 640x480,
                // module (0,0) lands at row 90, column 170. The preview must be at least 300
                // pixels each way.
                if (qr.get(x, y)) nv21[(y + (size.height - 300) / 2) * size.width + x + (size.width - 300) / 2] = 10;
            }
        }
        // The first frame was sent as a copy, so this array holds the light frame with only the
        // code added.
        lens.invokePreviewCallback(nv21);
        assertTrue(capture.isFinishing());
        assertTrue(lens.isReleased());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("http://qr.scanapp.example/trace?code=6901", shadowOf(capture).getResultIntent().getStringExtra("extra_string"));
    }

    @Test
    public void backReturnsCanceled() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Back alone, without any frame, finishes the screen with RESULT_CANCELED.
        capture.onBackPressed();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }
}
