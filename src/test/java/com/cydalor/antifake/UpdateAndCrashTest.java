/*
 * Two Robolectric tests. The first covers the settings screen's update check: it waits for the
 * asynchronous server answer and expects the update dialog, then raises the installed version and
 * expects the already-latest toast. The second calls the default uncaught-exception handler
 * directly and expects a crash report file only once write-storage permission is granted.
 */
package com.cydalor.antifake;

import static com.cydalor.antifake.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.cydalor.antifake.moudle.set.activity.SetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndCrashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Settings -> check update; server verId 2 > versionCode 1 shows the dialog, else the toast. */
    @Test
    public void versionCheckShowsDialogOrLatestToast() {
        SetingActivity set = Robolectric.buildActivity(SetingActivity.class).setup().get();
        set.findViewById(R.id.tv_update).performClick();
        // The check is asynchronous, so waitFor runs the main looper until the dialog appears or
        // 10 s pass.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("扫描更快"));
        d.dismiss();

        // Raising the installed versionCode to 2 makes it no older than the server's, so the toast
        // is expected instead of a dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        set.findViewById(R.id.tv_update).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.string_apk_hint), ShadowToast.getTextOfLatestToast());
        // getLatestDialog still returns the dialog dismissed above. Had a new update dialog
        // opened, it would be the latest and showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The installed handler writes the crash report under /ScanApp/日志/ only with storage permission. */
    @Test
    public void crashReportWrittenWithStoragePermission() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "ScanApp/日志");
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is called directly on the test thread and returns. Without the permission it
        // creates no directory, so listFiles gives null.
        h.uncaughtException(Thread.currentThread(), new IllegalStateException("no permission"));
        assertNull(dir.listFiles());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        h.uncaughtException(Thread.currentThread(), new IllegalStateException("boom-crash"));
        File[] files = dir.listFiles();
        // The first call wrote nothing, so exactly one file holds this second report.
        assertEquals(1, files.length);
        String report = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(report.contains("boom-crash") && report.contains("MODEL:"));
    }
}
