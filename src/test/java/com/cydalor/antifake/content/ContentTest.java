/*
 * Drives the app's content screens under Robolectric against a server reached through the app's
 * own OkHttp client, checking what each list shows, which screen a tap opens, and how paging and
 * refresh behave. Shared helpers do the user's work: login saves a signed-in user, row forces a
 * layout pass so a RecyclerView binds the wanted row, pullToRefresh fires the refresh listener
 * directly, and scrollToEnd keeps binding the last row while a TestUtil.Relay records which pages
 * go out. Tests that need a session call login before the action. likes reads the server's own
 * count, so a like tap is checked on screen and on the server. Responses arrive off the main
 * thread, so most steps wait with TestUtil.waitFor.
 */
package com.cydalor.antifake.content;

import static com.cydalor.antifake.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cydalor.antifake.R;
import com.cydalor.antifake.TestUtil;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.login.LoginTest;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.historytrack.activity.HistoryActivity;
import com.cydalor.antifake.moudle.home.activity.ExposureActivity;
import com.cydalor.antifake.moudle.home.activity.SuitableActivity;
import com.cydalor.antifake.moudle.join.MyJoinActivity;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.moudle.recommend.activity.RecoInfoActivity;
import com.cydalor.antifake.moudle.recommend.activity.RecommendActivity;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.OkHttpFactory;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.encryption.Rsa;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import okhttp3.Request;
import okhttp3.Response;
import rx.Subscriber;

/** Articles, traced-goods history, recommendations, their detail, my participation, suitable phones. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Builds a user from JSON with Gson and saves it through RwspUtils, so screens that check for
     * a saved user see one; the token stored is the public-key RSA encryption of a fixed seed.
     */
    private static void login() {
        UserInfoBean u = new Gson().fromJson("{uid:1,username:'溯源达人',mobile:13800000001}", UserInfoBean.class);
        u.setToken(Rsa.encryptByPublic("seed-token-1"));
        RwspUtils.saveUserInfo(RuntimeEnvironment.getApplication(), u);
    }

    /** GET through the app's client (and so the proxy), as the app's web page would. */
    private static String get(String url) {
        // Try-with-resources closes the response so its connection returns to the client's pool.
        // Any code but 200 fails the test at once, and IOException is rethrown unchecked so
        // waitFor lambdas can call this without a throws clause.
        try (Response r = OkHttpFactory.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Likes of recommendation id (1..10) as the server counts them. */
    private static int likes(int id) {
        // Reads page 1 of the recommendation list and indexes its data array by id - 1, so it
        // assumes page 1 holds ids 1 to 10 in order; id 1 is element 0.
        return JsonParser.parseString(get("http://service.example/api/goodsRecommend?pagenum=1")).getAsJsonObject()
                .getAsJsonArray("data").get(id - 1).getAsJsonObject().get("likes").getAsInt();
    }

    /** Scrolls row p into view, lays the list out in its place as a frame would and returns the row. */
    private static View row(RecyclerView rv, int p) {
        rv.scrollToPosition(p);
        // scrollToPosition only asks for a scroll; measuring at the current size with EXACTLY and
        // laying out in place runs the pass that binds the row.
        rv.measure(MeasureSpec.makeMeasureSpec(rv.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rv.getHeight(), MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        // Without that pass findViewHolderForAdapterPosition can return null and this line would
        // throw; binding the last row is also what makes paged lists ask for their next page.
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void pullToRefresh(SwipeRefreshLayout s) {
        s.setRefreshing(true);
        ShadowLooper.idleMainLooper(); // the spinner is shown (a layout pass) before the listener hears of it
        // setRefreshing(true) alone never notifies the listener, so the private mListener is read
        // by reflection and called directly, on the test thread.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(s, "mListener").onRefresh();
    }

    /**
     * Scrolls to the last row again and again, as a user would, until no request has gone out for a
     * second; returns the pages of api asked for meanwhile.
     */
    private static List<Integer> scrollToEnd(RecyclerView rv, TestUtil.Relay network, String api) throws InterruptedException {
        // Every 25 ms the main looper is idled so responses are delivered, and the last row is
        // bound to provoke the next load; quiet counts polls in which the request count did not
        // change. 40 quiet polls, about a second, end the loop, and 400 polls, about ten seconds,
        // cap it; seen starts at -1 so the first poll is never quiet.
        for (int k = 0, quiet = 0, seen = -1; k < 400 && quiet < 40; k++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            // An empty adapter has no last row, and row(rv, -1) would fail.
            if (rv.getAdapter().getItemCount() > 0) {
                row(rv, rv.getAdapter().getItemCount() - 1);
            }
            quiet = network.requests.size() == seen ? quiet + 1 : 0;
            seen = network.requests.size();
        }
        // Returns the page numbers the relay saw for this api, in the order they were asked for.
        return network.pages(api);
    }

    @SuppressWarnings("unchecked")
    private static int position(ListView lv, String item) {
        // getPosition gives -1 when the item is absent, which is why callers test for >= 0.
        return ((ArrayAdapter<String>) lv.getAdapter()).getPosition(item);
    }

    private static String started(Activity a) {
        // Takes the next started activity off the shadow's queue; if none was started the call
        // chain throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void articles() {
        // setup runs create, start and resume, which starts the article fetch.
        ExposureActivity a = Robolectric.buildActivity(ExposureActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.exposure_recy);
        TestUtil.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("假冒奶粉曝光：认准防伪标签", text(first, R.id.tv_title));
        assertEquals("2024-05-02", text(first, R.id.tv_addtime));
        // Only checks that the read count is a whole number, not its value.
        assertTrue(text(first, R.id.tv_count).matches("\\d+"));
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipt);
        pullToRefresh(swipe);
        TestUtil.waitFor(() -> !swipe.isRefreshing());
        // A refresh replaces the rows rather than appending: still three after it.
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, 1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The row at position 1 opens the article with id 2 in the web view screen.
        assertEquals("http://sy.scanapp.example/show/article?id=2", web.getStringExtra("loadUrl"));
        click(a.findViewById(R.id.title_left));
        // The left title button finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void history() {
        login();
        // Loads the trace page for G1004 as uid 1 through the proxied client, as the app's web
        // page would, so that goods appears in today's history; finding its name confirms the
        // trace went through.
        assertTrue(get("http://qr.scanapp.example/trace/G1004?uid=1").contains("绿茶 250g"));
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView days = a.findViewById(R.id.lv_days), goods = a.findViewById(R.id.lv_goods);
        TextView month = a.findViewById(R.id.tv_month), detail = a.findViewById(R.id.tv_detail);
        Calendar now = Calendar.getInstance();
        // Day labels are the day of the month followed by 日.
        String today = now.get(Calendar.DAY_OF_MONTH) + "日";
        // Calendar.MONTH counts from 0, so 1 is added for the header.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        TestUtil.waitFor(() -> position(days, today) >= 0);
        shadowOf(days).performItemClick(position(days, today));
        TestUtil.waitFor(() -> goods.getCount() > 0);
        // The trace just made is today's last entry; each item is the goods name, a newline, then
        // more text.
        int last = goods.getCount() - 1;
        assertTrue(goods.getItemAtPosition(last).toString().startsWith("绿茶 250g\n"));
        shadowOf(goods).performItemClick(last);
        TestUtil.waitFor(() -> detail.getText().toString().contains("溯源码：G1004"));
        assertTrue(detail.getText().toString().contains("品牌：示例茶业"));

        click(a.findViewById(R.id.tv_prev));
        // Calendar.add rolls January back to December of the year before, so the expected header
        // stays right.
        now.add(Calendar.MONTH, -1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        // The month before holds no traces, so the detail shows the empty-month message.
        TestUtil.waitFor(() -> detail.getText().toString().equals("本月没有溯源记录"));
        click(a.findViewById(R.id.tv_next));
        // Going forward again brings back the current month and today's entry.
        TestUtil.waitFor(() -> position(days, today) >= 0);
    }

    @Test
    public void recommendations() throws Exception {
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_recommend);
        // The first page holds at least ten rows.
        TestUtil.waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        for (int t = 0; t < 5; t++) {
            // The first five rows each use their own view type, equal to their position, 0 to 4.
            assertEquals(t, rv.getAdapter().getItemViewType(t));
        }
        // Binding row 9, the last of page 1, triggers page 2, which brings the count to 12.
        row(rv, 9);
        TestUtil.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("音质好，续航长。", text(row(rv, 11), R.id.tv_content));
        row(rv, 0).performClick();
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(RecoInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("1", info.getStringExtra(RecoInfoActivity.INTENT_ID));

        // Logged out, a like tap opens the login screen instead of counting.
        row(rv, 0).findViewById(R.id.like).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        login();
        int before = likes(1);
        row(rv, 0).findViewById(R.id.like).performClick();
        // The row shows the new count at once; the server's count catches up later.
        assertEquals(before + 1 + "", text(row(rv, 0), R.id.like));
        TestUtil.waitFor(() -> likes(1) == before + 1);
        // A second tap takes the like back, and the server returns to the first count.
        row(rv, 0).findViewById(R.id.like).performClick();
        TestUtil.waitFor(() -> likes(1) == before);

        // The relay records each request for the rest of the block and is closed at its end.
        try (TestUtil.Relay network = new TestUtil.Relay(0)) {
            scrollToEnd(rv, network, "goodsRecommend"); // page 3 comes back empty: no more to load
            // Cleared so the next scrollToEnd counts only requests made after the refresh.
            network.requests.clear();
            pullToRefresh(a.findViewById(R.id.swipt));
            // Refresh goes back to page 1's ten rows.
            TestUtil.waitFor(() -> rv.getAdapter().getItemCount() == 10);
            // The count shown after refresh matches the server, which the unlike restored.
            assertEquals(before + "", text(row(rv, 0), R.id.like));
            // Paging starts again at page 1 after refresh, so the end-of-list state set by the
            // empty page 3 was reset.
            assertEquals(Arrays.asList(1, 2, 3), scrollToEnd(rv, network, "goodsRecommend"));

            // The row view is kept from before the refresh so it can be tapped afterwards.
            View shown = row(rv, 11);
            // With the relay offline the refresh request fails.
            network.offline = true;
            SwipeRefreshLayout swipe = a.findViewById(R.id.swipt);
            pullToRefresh(swipe);
            shown.performClick(); // a row shown before the refresh opens nothing
            assertNull(shadowOf(a).getNextStartedActivity());
            // A failed refresh still stops the spinner.
            TestUtil.waitFor(() -> !swipe.isRefreshing());
            swipe.setRefreshing(true);
            a.onSucceed(new ArrayList<>()); // a refresh that finds no rows
            // onSucceed with an empty list also clears the refreshing state.
            assertFalse(swipe.isRefreshing());
        }
    }

    @Test
    public void recommendationDetail() throws Exception {
        // The id travels as a string extra; "2" names a recommendation with a picture.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), RecoInfoActivity.class).putExtra(RecoInfoActivity.INTENT_ID, "2");
        RecoInfoActivity a = Robolectric.buildActivity(RecoInfoActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_recomminfo);
        TextView like = a.findViewById(R.id.tv_like);
        // Three items: the recommendation itself at position 0, then its comments.
        TestUtil.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View head = row(rv, 0);
        assertEquals("小红", text(head, R.id.tv_name));
        assertEquals("扫码验过是正品，用着很温和。", text(head, R.id.tv_content));
        assertEquals("怎么扫码验证？", text(row(rv, 1), R.id.tv_content));

        click(like);
        // Logged out, the like button opens the login screen.
        assertEquals(LoginActivity.class.getName(), started(a));
        login();
        String before = like.getText().toString();
        // The expected label after a like is the first count plus one, as text.
        String after = Integer.parseInt(before) + 1 + "";
        click(like);
        TestUtil.waitFor(() -> like.getText().toString().equals(after));
        click(like);
        TestUtil.waitFor(() -> like.getText().toString().equals(before));

        click(a.findViewById(R.id.tv_share));
        // Sharing starts a chooser that wraps the send intent as EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://sy.scanapp.example/show/recommend?id=2"));
        // The picture travels as the clip data's first item, by its URL.
        assertEquals("http://sy.scanapp.example/static/green.png", send.getClipData().getItemAt(0).getUri().toString());

        EditText write = a.findViewById(R.id.et_write);
        write.setText("正品无疑");
        // While the comment box holds text the like button is hidden; sending clears the box and
        // shows it again.
        assertEquals(View.GONE, like.getVisibility());
        click(a.findViewById(R.id.tv_send));
        // The toast is the only sign the comment was accepted, so the test waits for its text.
        TestUtil.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", write.getText().toString());
        assertEquals(View.VISIBLE, like.getVisibility());

        // a text-only item (type 0, no links) is shared without a picture
        in.putExtra(RecoInfoActivity.INTENT_ID, "1");
        RecoInfoActivity text = Robolectric.buildActivity(RecoInfoActivity.class, in).setup().get();
        RecyclerView comments = text.findViewById(R.id.rv_recomminfo);
        // More than one item means the detail and its comments have loaded.
        TestUtil.waitFor(() -> comments.getAdapter().getItemCount() > 1);
        click(text.findViewById(R.id.tv_share));
        send = shadowOf(text).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://sy.scanapp.example/show/recommend?id=1"));
        assertNull(send.getClipData().getItemAt(0).getUri()); // the system's text item only

        // taps before the detail has come do nothing
        try (TestUtil.Relay network = new TestUtil.Relay(0)) {
            // Offline, the detail never arrives, so like, share and send must all do nothing.
            network.offline = true;
            RecoInfoActivity early = Robolectric.buildActivity(RecoInfoActivity.class, in).setup().get();
            ((EditText) early.findViewById(R.id.et_write)).setText("先评");
            for (int id : new int[]{R.id.tv_like, R.id.tv_share, R.id.tv_send}) {
                click(early.findViewById(id));
            }
            // No login screen or chooser was started by any of the taps.
            assertNull(shadowOf(early).getNextStartedActivity());
        }
    }

    @Test
    public void myParticipation() throws Exception {
        login();
        MyJoinActivity a = Robolectric.buildActivity(MyJoinActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tl_join);
        // The screen has exactly two tabs: replies, then likes.
        assertEquals(2, tabs.getTabCount());
        assertEquals("回复", tabs.getTabAt(0).getText().toString());
        assertEquals("已赞", tabs.getTabAt(1).getText().toString());
        FragmentPagerAdapter pages = pages(a);
        // Waits until both tab fragments have views and the replies list holds at least three
        // rows.
        TestUtil.waitFor(() -> pages.getItem(0).getView() != null && pages.getItem(1).getView() != null
                && list(pages, 0).getAdapter().getItemCount() >= 3);
        RecyclerView replies = list(pages, 0), liked = list(pages, 1);
        // The likes list stays empty until its tab is selected below.
        assertEquals(0, liked.getAdapter().getItemCount());
        Map<String, String> status = new HashMap<>();
        for (int p = 0; p < replies.getAdapter().getItemCount(); p++) {
            View r = row(replies, p);
            View s = r.findViewById(R.id.tv_status);
            // Maps each reply's title to its status label, or to an empty string when the label is
            // not visible.
            status.put(text(r, R.id.tv_item_title), s.getVisibility() == View.VISIBLE ? text(r, R.id.tv_status) : "");
        }
        // A reply under review, one that failed review, and one that passed, which shows no label.
        assertEquals("审核中", status.get("等我试试"));
        assertEquals("审核失败", status.get("广告链接"));
        assertEquals("", status.get("已入手"));

        tabs.getTabAt(1).select();
        TestUtil.waitFor(() -> liked.getAdapter().getItemCount() > 0);
        row(liked, 0).performClick();
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(RecoInfoActivity.class.getName(), info.getComponent().getClassName());
        // The liked row opens recommendation 3.
        assertEquals("3", info.getStringExtra(RecoInfoActivity.INTENT_ID));

        // a user with 12 replies and 12 likes: pages of 10, 2 and none, on every visit and after refresh
        UserInfoBean u = LoginTest.login("13922220021");
        AtomicInteger sent = new AtomicInteger();
        // Likes recommendations 1 to 12 and posts twelve comments on recommendation 1.
        for (int n = 1; n <= 12; n++) {
            BussinessNetEngine.clickLikes(u.getToken(), u.getUid() + "", n + "", "1", counted(sent));
            BussinessNetEngine.sendComment(u.getToken(), u.getUid() + "", "1", "第" + n + "条", counted(sent));
        }
        // Only onCompleted counts, so the wait needs all 24 calls to succeed.
        TestUtil.waitFor(() -> sent.get() == 24);
        // The api names the relay sees for the replies tab and the likes tab, in tab order.
        String[] apis = {"myconments", "mylikes"};
        try (TestUtil.Relay network = new TestUtil.Relay(0)) {
            MyJoinActivity b = Robolectric.buildActivity(MyJoinActivity.class).setup().get();
            for (int i = 0; i < 2; i++) {
                FragmentPagerAdapter tab = pages(b);
                ((TabLayout) b.findViewById(R.id.tl_join)).getTabAt(i).select();
                // An effectively final copy of i for the lambda.
                int t = i;
                TestUtil.waitFor(() -> tab.getItem(t).getView() != null);
                RecyclerView rv = list(tab, i);
                // Twelve rows come in pages 1, 2 and 3, and page 3 comes back empty.
                assertEquals(Arrays.asList(1, 2, 3), scrollToEnd(rv, network, apis[i]));
                network.requests.clear();
                pullToRefresh(tab.getItem(i).getView().findViewById(R.id.srl_refresh));
                // After refresh paging starts again from page 1, and the list still ends at twelve
                // rows, not twenty-four.
                assertEquals(Arrays.asList(1, 2, 3), scrollToEnd(rv, network, apis[i]));
                assertEquals(12, rv.getAdapter().getItemCount());
            }
            network.requests.clear();
            // A new screen loads its lists from page 1 again.
            MyJoinActivity again = Robolectric.buildActivity(MyJoinActivity.class).setup().get();
            ((TabLayout) again.findViewById(R.id.tl_join)).getTabAt(1).select();
            TestUtil.waitFor(() -> pages(again).getItem(1).getView() != null);
            RecyclerView likes = list(pages(again), 1);
            TestUtil.waitFor(() -> likes.getAdapter().getItemCount() == 10);
            network.offline = true; // page 2 fails and is asked for again
            row(likes, 9);
            TestUtil.waitFor(() -> network.pages("mylikes").contains(2));
            // Gives the failing request time to finish and delivers its result on the main looper.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            network.offline = false;
            likes.setItemViewCacheSize(0); // rows scrolled out of sight are bound again when back
            row(likes, 0); // up the list and back to its end
            List<Integer> asked = scrollToEnd(likes, network, "mylikes");
            // Page 2 can be asked for more than once, so only the distinct pages up to the first
            // page 3 are compared.
            assertEquals(Arrays.asList(1, 2, 3), asked.subList(0, 1 + asked.indexOf(3)).stream().distinct().collect(Collectors.toList()));
            assertEquals(12, likes.getAdapter().getItemCount());

            View shown = row(likes, 11);
            // Clears earlier starts so the check below sees only the tap.
            shadowOf(again).clearNextStartedActivities();
            network.offline = true;
            pullToRefresh(pages(again).getItem(1).getView().findViewById(R.id.srl_refresh));
            shown.performClick(); // a row shown before the refresh opens nothing
            assertNull(shadowOf(again).getNextStartedActivity());
        }
    }

    /**
     * Counts only completions; errors and values are ignored.
     */
    private static Subscriber<String> counted(AtomicInteger sent) {
        return new Subscriber<String>() {
            public void onCompleted() { sent.incrementAndGet(); }
            public void onError(Throwable e) { }
            public void onNext(String s) { }
        };
    }

    private static FragmentPagerAdapter pages(MyJoinActivity a) {
        // The tabs' fragments come from the ViewPager's adapter.
        return (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_join)).getAdapter();
    }

    private static RecyclerView list(FragmentPagerAdapter pages, int i) {
        // Each tab's fragment holds its list as rv_lazy; the fragment's view must exist first.
        return pages.getItem(i).getView().findViewById(R.id.rv_lazy);
    }

    @Test
    public void suitablePhones() {
        SuitableActivity a = Robolectric.buildActivity(SuitableActivity.class).setup().get();
        ListView phones = a.findViewById(R.id.lv_suitable);
        // The adapter is set only once the phone list has arrived.
        TestUtil.waitFor(() -> phones.getAdapter() != null);
        // Six models, with Pixel 4 first.
        assertEquals(6, phones.getCount());
        assertEquals("Pixel 4", phones.getItemAtPosition(0));
    }
}
