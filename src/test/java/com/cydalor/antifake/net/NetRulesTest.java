/*
 * Calls BussinessNetEngine requests directly and checks rules of the network layer. These cover
 * token decryption and re-encryption round trips, how result codes and exceptions become messages
 * through ProgressSubscriber, and which codes clear the stored user and start LoginActivity. They
 * also check that downloads deliver the exact file bytes. Box is both the Rx Subscriber and the
 * listener, so it can take a reply directly or through ProgressSubscriber. waitFor polls its
 * done() until a value or an error lands.
 */
package com.cydalor.antifake.net;

import static com.cydalor.antifake.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cydalor.antifake.R;
import com.cydalor.antifake.bean.DemoBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.historytrack.bean.GoodDetailBean;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.encryption.Rsa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /**
     * The stored user and the started activities are both checked on this one application object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Keeps what a request delivers. */
    static class Box<T> extends Subscriber<T> implements SubscriberOnNextListener<T> {
        /**
         * done() looks only at value and error, so a reply that passes null to onNext and raises
         * no error never counts as done.
         */
        T value;
        String error;

        @Override public void onNext(T t) { value = t; }
        @Override public void onError(String e) { error = e; }
        /**
         * Throwables are kept as their string form, so tests compare text rather than exception
         * types.
         */
        @Override public void onError(Throwable e) { error = String.valueOf(e); }
        @Override public void onCompleted() { }
        boolean done() { return value != null || error != null; }
    }

    private <T> ProgressSubscriber<T> quiet(Box<T> box) {
        // Routes replies through ProgressSubscriber, which maps errors to messages before they
        // reach the box; the boolean is passed as given.
        return new ProgressSubscriber<>(box, app, false);
    }

    /** Member list call with RSA/AES round trips: the login reply token is decrypted by the app, then sent RSA+AES in xmm. */
    @Test
    public void memberListWithDecryptedLoginToken() {
        Box<UserInfoBean> login = new Box<>();
        // The box is passed directly as the Subscriber, so the reply reaches it without
        // ProgressSubscriber.
        BussinessNetEngine.goLogin(null, null, 2, "wx-seed-1", null, login);
        waitFor(login::done);
        // The token comes back encrypted; decrypting it with the public key gives the raw token
        // that the member call takes.
        String raw = Rsa.decryptByPublic(login.value.getToken());
        assertNotNull(raw);
        Box<List<DemoBean>> members = new Box<>();
        BussinessNetEngine.requestMemberListImpl(raw, null, members, "1");
        waitFor(members::done);
        // Two members in the reply show that the request got past the token check.
        assertEquals(2, members.value.size());
    }

    /** Non-200 messages reach the listener; 420/421/422 clear the saved user and open login. */
    @Test
    public void resultCodesReachListener() {
        // A user with an encrypted token is stored first, so the test can see whether each reply
        // clears it.
        UserInfoBean user = new UserInfoBean();
        user.setToken(Rsa.encryptByPublic("seed-token-1"));
        RwspUtils.saveUserInfo(app, user);
        Box<GoodDetailBean> detail = new Box<>();
        // An unknown product id yields its message as an error while the user stays stored and no
        // screen starts.
        BussinessNetEngine.getdetail("999", quiet(detail));
        waitFor(detail::done);
        assertEquals("商品不存在", detail.error);
        assertNotNull(RwspUtils.getUserInfo(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        Box<List<DemoBean>> members = new Box<>();
        // A token that is not valid ends with an empty error message; the stored user is cleared
        // and LoginActivity is started on the application.
        BussinessNetEngine.requestMemberListImpl("not-a-token", null, quiet(members), "1");
        waitFor(members::done);
        assertEquals("", members.error);
        assertNull(RwspUtils.getUserInfo(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Constructing NetException with these codes is enough by itself to blank the message,
        // clear the user and start login. The user is stored again on each round so that the
        // clearing shows.
        for (int code : new int[]{NetException.CODE_420, NetException.CODE_422}) {
            RwspUtils.saveUserInfo(app, user);
            assertEquals("", new NetException(code, "x").getMessage());
            assertNull(RwspUtils.getUserInfo(app));
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void progressSubscriberMapsErrors() {
        Box<Object> box = new Box<>();
        // One subscriber receives all five errors in turn; each call overwrites box.error, so each
        // assertion sees only the latest mapping.
        ProgressSubscriber<Object> s = quiet(box);
        // Timeouts and refused connections both map to this resource string.
        String hint = app.getString(R.string.string_network_nterrupt_hint);
        s.onError(new SocketTimeoutException());
        assertEquals(hint, box.error);
        s.onError(new ConnectException());
        assertEquals(hint, box.error);
        // HTTP 429 and 500 get fixed texts, while a NetException passes its own message through.
        s.onError(new HttpException(Response.error(429, ResponseBody.create(null, ""))));
        assertEquals("频繁点击", box.error);
        s.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals("网络错误,稍后重试", box.error);
        s.onError(new NetException("版本不存在"));
        assertEquals("版本不存在", box.error);
    }

    /** Both download calls fetch the file through loadFile. */
    @Test
    public void downloadsFetchFiles() throws Exception {
        // Slot 0 holds the APK and slot 1 the image; both requests run at the same time, and
        // waitFor needs both slots filled.
        final Response<?>[] got = new Response[2];
        // One argument is a bare path and the other a full URL; both must deliver their file.
        BussinessNetEngine.downloadApkImpl("/static/app-update.apk", keep(got, 0));
        BussinessNetEngine.downloadExcelModelImpl("http://server.example/static/grey.png", keep(got, 1));
        waitFor(() -> got[0] != null && got[1] != null);
        // Each body must match the file on disk byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/static/app-update.apk").toPath()),
                ((ResponseBody) got[0].body()).bytes());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/static/grey.png").toPath()),
                ((ResponseBody) got[1].body()).bytes());
    }

    /**
     * Stores each response in its slot. On failure it throws AssertionError from the callback and
     * leaves the slot null, so waitFor never sees it filled.
     */
    private static Callback<ResponseBody> keep(final Response<?>[] got, final int i) {
        return new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> r) { got[i] = r; }
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) { throw new AssertionError(t); }
        };
    }
}
