/*
 * Drives four screens and the scan-sound service under Robolectric: each test builds an activity
 * or service, clicks its views and checks the title text, the next started intent, the loaded URL,
 * the media player's state or the log. setUp registers the scan sound with the shadow media player
 * and records every MediaPlayer created, so a test reaches the service's player as players.get(0).
 * The share test connects ShareActivity to a real MediaService instance by registering that
 * instance's binder for the bind intent.
 */
package com.cydalor.antifake.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydalor.antifake.R;
import com.cydalor.antifake.ShareActivity;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.antifake.service.MediaService;
import com.cydalor.antifake.moudle.home.activity.CheckFailureActivity;
import com.cydalor.antifake.moudle.home.activity.HaveProblemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Check failed, web page, have-a-problem, share/sound screen, scan sound service. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Set in setUp before each test, so every test uses the current Robolectric application.
     */
    private Application app;
    /**
     * Filled by the create listener in construction order: the first MediaPlayer made during a
     * test is at index 0.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the shadow player the sound's data: 2000 ms long and ready with no preparation
        // delay, so the player can be prepared, started and sought within that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.scansound), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Reads the shared title bar text; it expects tv_title to be a TextView in the activity's
     * layout.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps a title button; idling lets ButterKnife's click debounce open again for the next tap. */
    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void checkFailureShowsResultAndCloses() {
        // setup() takes the activity through create, start and resume, so its views and click
        // bindings exist before the checks.
        CheckFailureActivity a = Robolectric.buildActivity(CheckFailureActivity.class).setup().get();
        assertEquals("检测结果", title(a));
        tap(a, R.id.title_left);
        assertTrue(a.isFinishing());
    }

    @Test
    public void haveProblemOpensItsPageAndCloses() {
        HaveProblemActivity a = Robolectric.buildActivity(HaveProblemActivity.class).setup().get();
        assertEquals("遇到问题", title(a));
        tap(a, R.id.title_right);
        // Takes the intent recorded by the right title button; getNextStartedActivity also removes
        // it from the shadow's queue.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page is opened with its address in the "loadUrl" extra, the same key the next
        // test passes in.
        assertEquals(ConstantURL.HAVE_PROBLEM, web.getStringExtra("loadUrl"));
        tap(a, R.id.title_left);
        assertTrue(a.isFinishing());
    }

    @Test
    public void webPageLoadsItsUrlAndBackCloses() {
        AgentWebViewActivity a = Robolectric.buildActivity(AgentWebViewActivity.class,
                new Intent(app, AgentWebViewActivity.class).putExtra("loadUrl", ConstantURL.HAVE_PROBLEM)).setup().get();
        // The shadow WebView records the last URL given to loadUrl, which proves the activity
        // loaded the extra it was started with.
        assertEquals(ConstantURL.HAVE_PROBLEM, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(a, R.id.title_left);
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareScreenPlaysTheSoundAndLogsPlatformInfo() {
        MediaService service = Robolectric.setupService(MediaService.class);
        // Any bindService for a MediaService intent now connects to this instance's binder, so
        // ShareActivity controls the real service and its player.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MediaService.class),
                new ComponentName(app, MediaService.class), service.onBind(null));
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The buttons are the children of the first view in the content frame, in layout order;
        // indexes 0 to 2 are clicked below.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        // The first button started the service's player, the first one created in this test.
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
        a.onServiceDisconnected(null); // the sound service is lost: the share button does nothing
        // With the service gone, this click must not reach the player and must not throw.
        buttons.getChildAt(0).performClick();
        buttons.getChildAt(1).performClick();
        buttons.getChildAt(2).performClick();
        String info = ShadowLog.getLogsForTag("遍历数据").toString();
        // Expects log lines under the tag "遍历数据" with both a "uid:  wx-" and a "uid:  qq-" entry;
        // the whole log is the failure message.
        assertTrue(info, info.contains("uid:  wx-") && info.contains("uid:  qq-"));
    }

    @Test
    public void mediaServiceControlsTheScanSound() {
        // Binding returns the service's MusicController, and creating the service has already made
        // its player, so players.get(0) is that player.
        MediaService.MusicController c = (MediaService.MusicController) Robolectric.setupService(MediaService.class).onBind(null);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(R.raw.scansound, player.getSourceResId());
        c.play();
        assertEquals(State.STARTED, player.getState());
        c.setPosition(1500);
        // Idling the main looper lets the shadow player finish the queued seek before the position
        // is read; 1500 lies within the 2000 ms length set in setUp.
        ShadowLooper.idleMainLooper();
        assertEquals(1500, players.get(0).getCurrentPosition());
        c.pause();
        // A second pause on a paused player has to leave it PAUSED rather than move it to an error
        // state.
        c.pause();
        assertEquals(State.PAUSED, player.getState());
    }
}
