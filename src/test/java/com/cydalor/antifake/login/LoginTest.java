/*
 * Drives the login screens under Robolectric and checks what each flow leaves behind: the user
 * stored through RwspUtils, the latest toast, whether the screen finishes, and which screen starts
 * next. The static helpers take plain Objects and cast to Activity inside, so other tests can
 * reuse them. login() ties them together: it types a number, taps the code button, and waits until
 * the screen has put a six-character code in the field. It then taps login and waits for the
 * stored user. Asynchronous replies are awaited by polling with waitFor.
 */
package com.cydalor.antifake.login;

import static com.cydalor.antifake.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cydalor.antifake.R;
import com.cydalor.antifake.TestUtil;
import com.cydalor.antifake.bean.CodeBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;
import com.cydalor.antifake.moudle.login.activity.BindPhoneActivity;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

/** Phone login, third-party login + bind, and the phone/code checks of both screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    // Android types stay out of method signatures (lambdas too): Surefire reflects on them outside Robolectric.
    public static void click(Object a, int id) {
        // The cast happens here so that the parameter stays Object; passing anything that is not
        // an Activity throws ClassCastException.
        TestUtil.click(((Activity) a).findViewById(id));
    }

    /**
     * Sets the text directly, without key events; the view behind the id must be a TextView or a
     * subclass of it.
     */
    public static void type(Object a, int id, String s) {
        ((TextView) ((Activity) a).findViewById(id)).setText(s);
    }

    /**
     * Reads the current text each time it is called, which is why it works inside waitFor lambdas
     * that poll it.
     */
    public static String text(Object a, int id) {
        return ((TextView) ((Activity) a).findViewById(id)).getText().toString();
    }

    /** Class name of the next started screen (permission requests carry no component). */
    public static String next(Object a) {
        // Each call to getNextStartedActivity removes one intent from the queue. Intents without a
        // component, such as permission requests, are skipped and gone for good, and the first
        // intent with a component is consumed as well.
        for (Intent i; (i = shadowOf((Activity) a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i.getComponent().getClassName();
            }
        }
        // Null when the queue held no intent that names a component.
        return null;
    }

    /** Logs in through LoginActivity (get code fills it in, then login); returns the saved user. */
    public static UserInfoBean login(String phone) throws Exception {
        // setup() runs create, start and resume, so the views and their listeners exist before
        // anything is typed.
        final Object a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        // The assertion after the tap checks that the code button is disabled at once, before any
        // reply arrives.
        click(a, R.id.tv_code);
        assertFalse(((Activity) a).findViewById(R.id.tv_code).isEnabled());
        // The screen fills the code field from the reply itself; a length of six is taken as the
        // sign that the reply arrived.
        waitFor(() -> text(a, R.id.et_password).length() == 6);
        click(a, R.id.tv_login);
        // Login completes asynchronously; saved() only turns non-null once the user has been
        // stored.
        waitFor(() -> saved() != null);
        assertTrue(((Activity) a).isFinishing());
        return saved();
    }

    /**
     * Reads the stored user anew on every call; the tests treat null as nobody logged in.
     */
    public static UserInfoBean saved() {
        return RwspUtils.getUserInfo(RuntimeEnvironment.getApplication());
    }

    /** The SMS the user reads: a fresh code for the number. */
    private static String smsCode(String phone) throws Exception {
        // A one-element array lets the anonymous subscriber hand back its value, because captured
        // locals must be effectively final.
        final String[] code = new String[1];
        // Requests a code the same way the app does, so the test can type what a user would
        // receive. onError does nothing, so a failed request leaves code[0] null.
        BussinessNetEngine.getCode(phone, new Subscriber<CodeBean>() {
            public void onCompleted() { }
            public void onError(Throwable e) { }
            public void onNext(CodeBean b) { code[0] = b.getCode(); }
        });
        waitFor(() -> code[0] != null);
        return code[0];
    }

    @Test
    public void phoneLogin() throws Exception {
        // First pass: a made-up code must be refused with the wrong-code toast, nothing may be
        // stored, and the screen must stay open.
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, "13911110001");
        type(a, R.id.et_password, "123456");
        click(a, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(saved());
        assertFalse(a.isFinishing());

        // Second pass uses the code the screen fetched, so the same number now logs in; the stored
        // mobile comes back as a long.
        UserInfoBean u = login("13911110001");
        assertEquals(13911110001L, u.getMobile());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatLoginBindsPhone() throws Exception {
        // For an account not yet bound to a phone, tv_wechat starts BindPhoneActivity for a result
        // instead of logging in.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.tv_wechat);
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult r = null;
        // Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper on each round
        // so posted callbacks run. If nothing is started in that time, r stays null.
        for (int i = 0; i < 400 && (r = sa.getNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(BindPhoneActivity.class.getName(), r.intent.getComponent().getClassName());

        // The bind screen is built from the same intent, so it sees whatever extras the login
        // screen put in.
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, r.intent).setup().get();
        // Consent must be given first; badPhoneOrCodeIsRefused shows that tv_next refuses without
        // it.
        click(b, R.id.iv_consent);
        type(b, R.id.et_phone, "13911110002");
        String code = smsCode("13911110002");
        type(b, R.id.et_password, code);
        // The bind check runs at once on the click: right after it, the screen has finished with
        // result 200 and carries the phone and code as extras.
        click(b, R.id.tv_next);
        assertTrue(b.isFinishing());
        assertEquals(200, shadowOf(b).getResultCode());
        Intent data = shadowOf(b).getResultIntent();
        assertEquals("13911110002", data.getStringExtra("phone"));
        assertEquals(code, data.getStringExtra("pwd"));

        // Handing the result back makes the login screen finish the login with that phone and
        // code. The stored user then holds the phone and a default username prefix.
        sa.receiveResult(r.intent, 200, data);
        waitFor(() -> saved() != null);
        UserInfoBean u = saved();
        assertEquals(13911110002L, u.getMobile());
        assertTrue(u.getUsername().startsWith("微信用户"));
        assertTrue(a.isFinishing());

        // now bound: the same WeChat id logs straight in
        RwspUtils.saveUserInfo(a, null);
        // With the user cleared just above, saved() turning non-null below can only come from this
        // second login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.tv_wechat);
        waitFor(() -> saved() != null);
        assertEquals(u.getUid(), saved().getUid());
        // The screen started must be HomeActivity rather than the bind screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badPhoneOrCodeIsRefused() {
        // One valid number, then six refused inputs: null, empty, a 2 as second digit, ten digits,
        // twelve digits and a trailing letter.
        assertTrue(Utils.isPhoneNumberValid("19912345678"));
        // Passing bad as the assertion message names the value that got through.
        for (String bad : new String[]{null, "", "12912345678", "1391234567", "139123456789", "1391234567a"}) {
            assertFalse(bad, Utils.isPhoneNumberValid(bad));
        }

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty, the code button shows the enter-phone toast and stays
        // enabled, unlike the disabled state seen in login().
        click(a, R.id.tv_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.tv_code).isEnabled());
        // The login checks run in order, phone format first and then code presence; each assertion
        // reads only the latest toast.
        type(a, R.id.et_phone, "12345678901");
        click(a, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13911110003");
        click(a, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Even with a well-formed phone and code, the bind screen refuses both tv_next and tv_code
        // until iv_consent has been tapped.
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(b, R.id.et_phone, "13911110003");
        type(b, R.id.et_password, "123456");
        click(b, R.id.tv_next);
        assertEquals("请同意条款", ShadowToast.getTextOfLatestToast());
        click(b, R.id.tv_code);
        assertEquals("请先同意条款", ShadowToast.getTextOfLatestToast());
        // iv_consent toggles: this tap turns consent on, and the tap near the end turns it off
        // again.
        click(b, R.id.iv_consent);
        type(b, R.id.et_phone, "");
        click(b, R.id.tv_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, so the number is refused as malformed.
        type(b, R.id.et_phone, "1391111000");
        click(b, R.id.tv_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_phone, "13911110003");
        // An empty code gets its own toast, and the screen stays open.
        type(b, R.id.et_password, "");
        click(b, R.id.tv_next);
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        // The second tap clears consent, so even valid input brings back the consent toast.
        click(b, R.id.iv_consent);
        type(b, R.id.et_password, "123456");
        click(b, R.id.tv_next);
        assertEquals("请同意条款", ShadowToast.getTextOfLatestToast());
    }
}
