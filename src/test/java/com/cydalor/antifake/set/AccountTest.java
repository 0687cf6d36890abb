/*
 * Covers the settings screen and logout, profile editing with a picked avatar, and the two-step
 * mobile change, each through clicks and typing on real activities. Every test first logs in its
 * own phone number with LoginTest's helpers and then uses those helpers to read views, type, click
 * and read the stored user. Work that ends asynchronously (dialogs, saves, SMS codes) is awaited
 * with waitFor on a view or the stored user before anything is asserted.
 */
package com.cydalor.antifake.set;

import static com.cydalor.antifake.TestUtil.waitFor;
import static com.cydalor.antifake.login.LoginTest.click;
import static com.cydalor.antifake.login.LoginTest.login;
import static com.cydalor.antifake.login.LoginTest.next;
import static com.cydalor.antifake.login.LoginTest.saved;
import static com.cydalor.antifake.login.LoginTest.text;
import static com.cydalor.antifake.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.cydalor.antifake.R;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.set.activity.ChangeInfoActivity;
import com.cydalor.antifake.moudle.set.activity.ChangeMobileActivity;
import com.cydalor.antifake.moudle.set.activity.ChangeMobileActivity2;
import com.cydalor.antifake.moudle.set.activity.SetingActivity;
import com.hjq.permissions.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings/logout, edit profile, change mobile; each with its own user made by phone login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void settingsAndLogout() throws Exception {
        login("13922220001");
        // Kept as Object for LoginTest's view helpers; it is cast to Activity where an Activity
        // method is needed.
        final Object s = Robolectric.buildActivity(SetingActivity.class).setup().get();
        assertEquals("当前账号：13922220001", text(s, R.id.tv_user));
        click(s, R.id.tv_changemobile);
        assertEquals(ChangeMobileActivity.class.getName(), next(s));
        click(s, R.id.tv_update);
        // The update check shows its dialog asynchronously, so the test waits for an AlertDialog
        // before it checks that the dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(s, R.id.tv_logout);
        // Logout has finished once no user is stored; only then do the account label, the hidden
        // logout button and the toast hold.
        waitFor(() -> saved() == null);
        assertEquals("未登录", text(s, R.id.tv_user));
        assertEquals(View.GONE, ((Activity) s).findViewById(R.id.tv_logout).getVisibility());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoBean u = login("13922220002");
        ChangeInfoActivity a = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
        assertEquals(u.getUsername(), text(a, R.id.my_nickname));
        // A freshly logged-in user shows 男; after 女 is picked and saved, the stored sex is 0.
        assertEquals("男", text(a, R.id.show_sex));
        click(a, R.id.title_right);
        // 完成 with nothing changed shows this toast and sends no save.
        assertEquals("未做修改无需保存", ShadowToast.getTextOfLatestToast());

        click(a, R.id.choose_sex);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.girl).performClick();
        d.findViewById(R.id.complete).performClick();
        assertEquals("女", text(a, R.id.show_sex));
        type(a, R.id.my_nickname, "小新");
        type(a, R.id.et_aboutme, "只买正品");

        // the gallery: a picture file and the media row that points at it
        final File pic = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Fakes the media provider: every query returns one row holding the picture's path,
        // whatever URI is asked for. addRow needs one value per column, so only a one-column
        // projection works here.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(p);
                c.addRow(new Object[]{pic.getPath()});
                return c;
            }
            public String getType(Uri u) { return "image/png"; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // Both storage permissions are granted up front, so the avatar click finds them granted
        // and can go straight on to the picker.
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        click(a, R.id.my_changehead);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the picker's result back with the media row URI, as if the user chose that image.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        ImageView head = a.findViewById(R.id.my_changehead);
        assertEquals(8, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

        click(a, R.id.title_right);
        // The save ends asynchronously; the stored nickname changing to 小新 marks it done before
        // the other fields are read.
        waitFor(() -> "小新".equals(saved().getUsername()));
        u = saved();
        assertEquals(0, u.getSex());
        assertEquals("只买正品", u.getPerson_sign());
        // The stored avatar is the server path of the uploaded picture.
        assertTrue(u.getAvatar().startsWith("/uploads/avatar_"));
        assertEquals("女", text(a, R.id.show_sex));

        // saved: 完成 again sends nothing until something changes
        ShadowToast.reset();
        click(a, R.id.title_right);
        assertEquals("未做修改无需保存", ShadowToast.getTextOfLatestToast());
        type(a, R.id.my_nickname, "小新2");
        // Changing one field after a save makes 完成 send again.
        click(a, R.id.title_right);
        waitFor(() -> "小新2".equals(saved().getUsername()));
    }

    @Test
    public void changeMobile() throws Exception {
        login("13922220003");
        final Object a = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        // Step one starts with the current number filled in.
        assertEquals("13922220003", text(a, R.id.et_phone));
        click(a, R.id.tv_code);
        // The code arrives asynchronously and fills et_password with six characters; step one can
        // go on only after that.
        waitFor(() -> text(a, R.id.et_password).length() == 6);
        click(a, R.id.tv_next);
        Intent step2 = shadowOf((Activity) a).getNextStartedActivity();
        assertEquals(ChangeMobileActivity2.class.getName(), step2.getComponent().getClassName());

        // Built from step one's intent, so step two gets any extras step one passed on.
        final Object b = Robolectric.buildActivity(ChangeMobileActivity2.class, step2).setup().get();
        type(b, R.id.et_phone, "13922220004");
        click(b, R.id.tv_code);
        waitFor(() -> text(b, R.id.et_password).length() == 6);
        click(b, R.id.tv_next);
        waitFor(() -> text(b, R.id.tv_finish_hint).equals("手机号已修改为13922220004"));
        // The stored mobile is a long, so the new number is compared as 13922220004L.
        assertEquals(13922220004L, saved().getMobile());
        click(b, R.id.tv_finish);
        assertEquals(SetingActivity.class.getName(), next(b));
    }
}
