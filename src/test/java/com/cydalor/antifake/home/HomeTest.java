/*
 * Checks the home screen under Robolectric: at start it fetches the scan config, saves it, and
 * writes the gif to external storage, and its buttons and drawer items open screens that depend on
 * whether a user is saved. Media playback is watched by capturing each MediaPlayer the app
 * creates, and bindService for MediaService is answered with the binder of a real service built by
 * Robolectric. settle advances the clock and draws frames so drawer animations finish before the
 * next tap. The second test points the proxy at a port nothing listens on, so the config fetch
 * fails and the saved defaults are checked.
 */
package com.cydalor.antifake.home;

import static com.cydalor.antifake.TestUtil.waitFor;
import static com.cydalor.antifake.login.LoginTest.click;
import static com.cydalor.antifake.login.LoginTest.next;
import static com.cydalor.antifake.login.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.cydalor.antifake.R;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.antifake.activity.ScanActivity;
import com.cydalor.antifake.moudle.antifake.service.MediaService;
import com.cydalor.antifake.moudle.historytrack.activity.HistoryActivity;
import com.cydalor.antifake.moudle.home.activity.ExposureActivity;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;
import com.cydalor.antifake.moudle.home.activity.SuitableActivity;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.moudle.recommend.activity.RecommendActivity;
import com.cydalor.antifake.moudle.set.activity.ChangeInfoActivity;
import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.net.OkHttpFactory;
import com.cydalor.antifake.utils.RwspUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Home: config fetch + gif, header by login state, buttons and drawer items (login-needed or not). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Lets the drawer finish opening or closing: time passes and frames are drawn, as on screen. */
    static void settle(Object a) {
        View d = ((Activity) a).getWindow().getDecorView();
        // A hundred steps of 20 ms, two seconds in all, drawing the decor view each time so
        // animations that advance on drawing move on.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            d.draw(new Canvas());
        }
    }

    @Test
    public void homeFetchesConfigAndOpensScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final MediaPlayer[] player = new MediaPlayer[1];
        // Every data source gets an empty MediaInfo, so the shadow player accepts any source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer p, ShadowMediaPlayer s) {
                player[0] = p;
            }
        });
        // Binding to MediaService returns the real service's binder, so the home screen's bind
        // succeeds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MediaService.class),
                new ComponentName(app, MediaService.class), Robolectric.setupService(MediaService.class).onBind(null));
        // The gif file is named by Build.MODEL.
        final File gif = new File(Environment.getExternalStorageDirectory() + "/ScanApp/gif/" + Build.MODEL + ".gif");
        gif.getParentFile().mkdirs(); // made by GuideActivity on first run

        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        // Both the saved config and a non-empty gif are needed before checking.
        waitFor(() -> RwspUtils.getScanConfig(RuntimeEnvironment.getApplication()) != null && gif.length() > 0);
        assertEquals("/static/scan.gif", RwspUtils.getScanConfig(app).getGif());
        assertEquals(View.VISIBLE, home.findViewById(R.id.unlogin_layout).getVisibility());

        click(home, R.id.cv_btn1);
        assertEquals(ExposureActivity.class.getName(), next(home));
        click(home, R.id.cv_btn2);
        // Logged out, button 2 leads to login, while buttons 1 and 3 open their screens directly.
        assertEquals(LoginActivity.class.getName(), next(home));
        click(home, R.id.cv_btn3);
        assertEquals(RecommendActivity.class.getName(), next(home));
        click(home, R.id.title_right);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(AgentWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ConstantURL.HAVE_PROBLEM, web.getStringExtra("loadUrl"));
        click(home, R.id.rl_home);
        assertEquals(ScanActivity.class.getName(), next(home));
        // Opening the scanner also starts the player captured above.
        assertTrue(player[0].isPlaying());

        click(home, R.id.title_left);
        settle(home);
        click(home, R.id.menu_icon);
        // Logged out, the drawer's avatar only shows a toast.
        assertEquals("还未登录", ShadowToast.getTextOfLatestToast());
        click(home, R.id.tv_suitable);
        settle(home);
        // The screen starts only after the drawer has settled.
        assertEquals(SuitableActivity.class.getName(), next(home));

        RwspUtils.saveUserInfo(app, new Gson().fromJson("{uid:1,username:'溯源达人',avatar:'/static/purple.png'}", UserInfoBean.class));
        // Pause and resume make the home screen read the saved user again and show the logged-in
        // header.
        c.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_layout).getVisibility());
        click(home, R.id.cv_btn2);
        assertEquals(HistoryActivity.class.getName(), next(home));
        click(home, R.id.title_left);
        settle(home);
        assertEquals("溯源达人", text(home, R.id.my_username));
        click(home, R.id.menu_icon);
        // Logged in, the avatar starts nothing at once; the settings screen starts once the drawer
        // has closed.
        assertNull(next(home));
        settle(home);
        assertEquals(ChangeInfoActivity.class.getName(), next(home));
    }

    @Test
    public void configFailureSavesDefaults() {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing listens there: the request cannot connect
        // Pooled connections are dropped so the next request opens a new one through the changed
        // proxy port.
        OkHttpFactory.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitFor(() -> RwspUtils.getScanConfig(RuntimeEnvironment.getApplication()) != null);
        } finally {
            // Restores the old port even if the wait fails.
            System.setProperty("http.proxyPort", port);
        }
        ScanConfigBean conf = RwspUtils.getScanConfig(RuntimeEnvironment.getApplication());
        // On failure the saved defaults have no gif, an optometry range of 30 to 95, brightness up
        // to 130 and a colour ratio of 0.5.
        assertNull(conf.getGif());
        assertEquals(30, conf.getOptometryMin());
        assertEquals(95, conf.getOptometryMax());
        assertEquals(130, conf.getBrightnessMax());
        assertEquals(0.5, conf.getColorRatio(), 0);
    }
}
