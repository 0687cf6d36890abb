/*
 * Robolectric tests for the shared screen and fragment bases and for utility classes. A Host
 * activity built in code drives fragment pushes, back navigation and recreation on the platform
 * FragmentManager, while the support manager hosts the lifecycle-order and lazy-load fragments.
 * Other tests cover the title-bar helper, dialogs, list persistence, date helpers, click
 * throttling, Glide loading and cache clearing, and list dividers. Each test builds its own
 * activity; the Glide singletons are reset by the test that uses them.
 */
package com.cydalor.antifake.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.FragmentManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.cydalor.antifake.R;
import com.cydalor.antifake.TestUtil;
import com.cydalor.antifake.base.activity.StreamingBaseActivity;
import com.cydalor.antifake.base.fragment.BaseLazyLoadFragment;
import com.cydalor.antifake.base.fragment.SiblingBaseFragment;
import com.cydalor.antifake.base.fragment.StreamingBaseFragment;
import com.cydalor.antifake.bean.DialogTestBean;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.moudle.home.adapter.MyItemDecorations;
import com.cydalor.antifake.moudle.recommend.RecItemDecorations;
import com.cydalor.antifake.utils.BaseTitleUtlis;
import com.cydalor.antifake.utils.DialogTools;
import com.cydalor.antifake.utils.GlideUtils;
import com.cydalor.antifake.utils.ListDataSave;
import com.cydalor.antifake.utils.MyDateUtils;
import com.cydalor.antifake.utils.NoFastClickUtils;
import com.trello.rxlifecycle.components.RxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The fragment-stack base, the other bases and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class BasesTest {
    /**
     * A generated id never collides with aapt resource ids, so the fragment box cannot clash with
     * any view from a layout.
     */
    static final int BOX = View.generateViewId();

    /** A screen on the fragment-stack base with the title bar it looks up and a fragment box. */
    public static class Host extends StreamingBaseActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            LinearLayout root = new LinearLayout(this), title = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setId(R.id.ll_root);
            title.setId(R.id.ll_title);
            TextView text = new TextView(this);
            text.setId(R.id.tv_title);
            title.addView(button(R.id.bn_left));
            title.addView(text);
            title.addView(button(R.id.bn_right));
            FrameLayout box = new FrameLayout(this);
            box.setId(BOX);
            root.addView(title);
            root.addView(box);
            // init() runs only after setContentView, because the base looks the title bar up by
            // the ids assigned above.
            setContentView(root);
            init();
        }

        private Button button(int id) {
            Button b = new Button(this);
            b.setId(id);
            return b;
        }

        @Override
        protected int getContentViewId() {
            // There is no layout resource; the view tree is built in onCreate.
            return 0;
        }

        @Override
        protected int getFragmentContentId() {
            // Fragments pushed with addFragment go into the FrameLayout whose id is BOX.
            return BOX;
        }
    }

    /**
     * Public and static, because restoring a fragment on recreation needs a public no-argument
     * constructor.
     */
    public static class Page extends StreamingBaseFragment {
        @Override
        protected void initData() {
        }

        @Override
        protected int getLayoutId() {
            // Any inflatable layout serves; this fragment's hooks do nothing.
            return R.layout.layout_dialog_test;
        }

        @Override
        protected void initPresenter() {
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
        }
    }

    @Test
    public void fragmentStack() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        // This is the platform FragmentManager that addFragment uses; the sibling and lazy tests
        // use the support manager instead.
        FragmentManager fm = h.getFragmentManager();
        h.setTitle("流程");
        assertEquals("流程", ((TextView) h.findViewById(R.id.tv_title)).getText().toString());
        Page last = null;
        // One new Page is pushed per style value from -1 to SLIDE_HORIZONTAL. Since the repeated
        // push below adds nothing, the 9 back-stack entries asserted there are one per pass.
        for (int style = -1; style <= StreamingBaseActivity.SwitchAnimation.SLIDE_HORIZONTAL; style++) {
            last = new Page();
            h.addFragment(last, style);
            // Commits are asynchronous, so they are executed here before findFragmentById and the
            // view check look for the new top.
            fm.executePendingTransactions();
            assertSame(last, fm.findFragmentById(BOX));
            assertNotNull(last.getView());
        }
        h.addFragment(last); // the fragment on top is not pushed again
        fm.executePendingTransactions();
        assertEquals(9, fm.getBackStackEntryCount());
        assertFalse(h.isBack());

        h.findViewById(R.id.bn_left).performClick();
        // Together, the left title button and this back press take the stack from 9 to 7 entries.
        h.onBackPressed();
        fm.executePendingTransactions();
        assertEquals(7, fm.getBackStackEntryCount());
        assertTrue(h.isBack());
        // Popping stops at one entry; with a single entry left, a back press finishes the screen
        // instead of emptying the box.
        while (fm.getBackStackEntryCount() > 1) {
            h.onBackPressed();
            fm.executePendingTransactions();
        }
        assertFalse(h.isFinishing());
        h.onBackPressed();
        assertTrue(h.isFinishing());
    }

    @Test
    public void fragmentIsBuiltAgainWhenItsScreenIsRecreated() {
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        c.get().addFragment(new Page());
        c.get().getFragmentManager().executePendingTransactions();
        // recreate destroys and rebuilds the activity. The FragmentManager restores Page from
        // saved state, and its view must be inflated again.
        c.recreate(); // a rotation
        assertNotNull(c.get().getFragmentManager().findFragmentById(BOX).getView());
    }

    public static class Sibling extends SiblingBaseFragment {
        /**
         * Records hook calls as the letters p, v, d and c, so their order can be checked.
         */
        final StringBuilder calls = new StringBuilder();

        @Override
        protected void initPresenter() {
            calls.append('p');
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            calls.append('v');
        }

        @Override
        public void bindData() {
            calls.append('d');
        }

        @Override
        public void setOnClickListener() {
            calls.append('c');
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_dialog_test;
        }
    }

    public static class Lazy extends BaseLazyLoadFragment {
        int fetched;

        @Override
        protected void initPresenter() {
        }

        @Override
        public void initViews(View view) {
        }

        @Override
        public int getLayout() {
            return R.layout.layout_dialog_test;
        }

        @Override
        protected void fetchData() {
            fetched++;
        }
    }

    @Test
    public void siblingAndLazyFragments() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        Sibling sibling = new Sibling();
        Lazy hidden = new Lazy(), shown = new Lazy();
        // Set before the fragment is added, so shown counts as visible from its first lifecycle
        // pass.
        shown.setUserVisibleHint(true);
        // commitNow runs the whole add synchronously, so every hook has run before the assertions.
        h.getSupportFragmentManager().beginTransaction().add(BOX, sibling).add(BOX, hidden).add(BOX, shown).commitNow();
        // The expected order is initPresenter, initView, bindData, then setOnClickListener.
        assertEquals("pvdc", sibling.calls.toString());
        assertSame(h, sibling.mActivity);
        assertEquals(1, shown.fetched);
        assertEquals(0, hidden.fetched);
        // Showing hidden fetches once; hiding and showing it again does not fetch a second time.
        hidden.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        hidden.setUserVisibleHint(true);
        assertEquals(1, hidden.fetched);
    }

    @Test
    public void titleBarHelper() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        // Clears any listener the base gave bn_left, so only the one BaseTitleUtlis installs
        // handles the click below.
        h.findViewById(R.id.bn_left).setOnClickListener(null); // a plain screen with this title bar
        BaseTitleUtlis bar = new BaseTitleUtlis(h, "标题");
        // A null title leaves the title from the constructor in place.
        bar.setTitle(null);
        assertEquals("标题", bar.getTitleText().getText().toString());
        bar.setRightTitle("更多", R.drawable.icon_praise);
        assertEquals("更多", bar.getRightButton().getText().toString());
        // Index 2 of the compound drawables is the right-hand one.
        assertNotNull(bar.getRightButton().getCompoundDrawables()[2]);
        h.findViewById(R.id.bn_left).performClick();
        assertTrue(h.isFinishing());
    }

    @Test
    public void dialogs() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        List<String> clicks = new ArrayList<>();
        DialogTestBean bean = new DialogTestBean();
        // showTestDialog takes the cancel listener before the sure listener;
        // showCleanDataWarnDialog below takes them the other way round.
        Dialog test = DialogTools.showTestDialog(h, bean, v -> clicks.add("cancel"), v -> clicks.add("sure"));
        assertTrue(test.isShowing());
        ((EditText) test.findViewById(R.id.et_test)).setText("A-1");
        // The bean follows the edit text as it changes, with no button press needed.
        assertEquals("A-1", bean.getA_1());
        test.findViewById(R.id.btn_sure).performClick();
        test.findViewById(R.id.btn_cancle).performClick();
        Dialog warn = DialogTools.showCleanDataWarnDialog(h, "确定清空数据？", v -> clicks.add("sure"), v -> clicks.add("cancel"));
        assertTrue(warn.isShowing());
        assertEquals("确定清空数据？", ((TextView) warn.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(860, warn.getWindow().getAttributes().width);
        warn.findViewById(R.id.btn_sure).performClick();
        // Sure and cancel come from the test dialog, then sure from the warning dialog.
        assertEquals(Arrays.asList("sure", "cancel", "sure"), clicks);
    }

    @Test
    public void listDataSave() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        ListDataSave save = new ListDataSave(h, "lists");
        // An unknown key reads back as an empty list, not null.
        assertTrue(save.getDataList("codes", String.class).isEmpty());
        save.setDataList("codes", Arrays.asList("G1001", "G1002"));
        save.setDataList("codes", new ArrayList<String>()); // an empty list is not saved
        DialogTestBean bean = new DialogTestBean();
        bean.setA_1("G1003");
        save.setDataList("dialogs", Arrays.asList(bean)); // saved beside the codes
        // A second instance with the same name reads the stored codes, so the lists outlive the
        // object that wrote them.
        assertEquals(Arrays.asList("G1001", "G1002"), new ListDataSave(h, "lists").getDataList("codes", String.class));
        // Passing the element class lets beans round-trip as well as strings.
        assertEquals("G1003", save.getDataList("dialogs", DialogTestBean.class).get(0).getA_1());
    }

    @Test
    public void dates() {
        assertEquals("20240305", MyDateUtils.getStringDateByYMH(2024, 3, 5));
        // 2024 is a leap year, so 28 February plus 2 days passes through the 29th to 1 March.
        assertEquals("20240301", MyDateUtils.getDateOfLaterString("20240228", 2));
        // A 14-digit date-time is accepted, and one day after 28 February 23:59:59 is still given
        // as the 29th.
        assertEquals("20240229", MyDateUtils.getDateOfLaterString("20240228235959", 1));
        // November 2023 to February 2024 is 3 months across the year change.
        assertEquals(3, MyDateUtils.intervalMoth("202311", "202402"));
        // Both day counters give 30 for 1 to 31 May, one taking dashed dates and the other compact
        // dates.
        assertEquals(30, MyDateUtils.getDaysBetween("2024-05-01", "2024-05-31"));
        assertEquals(30, MyDateUtils.getNumberDay("20240501", "20240531"));
        assertEquals("2024年05月01日", MyDateUtils.getStringDate2StringFormat("2024-05-01", MyDateUtils.YYYY_MM_DD_1));
        assertEquals("", MyDateUtils.format(null, MyDateUtils.YYYYMMDD));
        // 1 maps to Sunday, matching Calendar.SUNDAY.
        assertEquals("周日", MyDateUtils.getWeekDay(1));

    }

    @Test
    public void fastClicks() throws InterruptedException {
        // This call only primes the helper's last-click time.
        NoFastClickUtils.isFastClick();
        Thread.sleep(600); // the helper reads the wall clock
        // A call 600 ms after the previous one counts as a fast click.
        assertTrue(NoFastClickUtils.isFastClick());
        Thread.sleep(1001);
        // A call more than a second after that no longer counts as fast.
        assertFalse(NoFastClickUtils.isFastClick());
    }

    @Test
    public void glideLoadsFromServerAndClears() {
        // Glide and its disk cache are singletons that outlive a test's application: built afresh on this test's cache dir
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        RxActivity a = Robolectric.buildActivity(RxActivity.class).setup().get();
        ImageView image = new ImageView(a);
        image.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        GlideUtils.getInstance().jointLoad(a, "/static/blue.png", image, R.drawable.shape_divider_line,
                R.drawable.shape_divider_line, GlideUtils.HIGH, GlideUtils.NO);
        // The wait ends only on a drawable that is not a GradientDrawable, so a shape placeholder
        // shown first does not count as the picture.
        TestUtil.waitFor(() -> image.getDrawable() != null && !(image.getDrawable() instanceof GradientDrawable));
        // This is Glide's default disk cache folder inside the app cache directory, and a
        // successful load must have written to it.
        File cache = new File(a.getCacheDir(), "image_manager_disk_cache");
        assertTrue(cache.list().length > 0);
        GlideUtils.getInstance().GildeClear(a, a);
        // Clearing may remove the folder itself, so a null listing also counts as empty.
        TestUtil.waitFor(() -> cache.list() == null || cache.list().length == 0);

        ImageView sized = new ImageView(a); // height 20, width 40
        GlideUtils.getInstance().glide(a, ConstantURL.JOINT_HOST + "/static/blue.png", sized, 0, 0, GlideUtils.HIGH, GlideUtils.CENTER_CROP, 20, 40);
        TestUtil.waitFor(() -> sized.getDrawable() instanceof TransitionDrawable); // from the placeholder to the picture
        // Layer 1 of the crossfade is the loaded picture, and its intrinsic 40 by 20 size shows
        // that the requested size was applied.
        Drawable picture = ((TransitionDrawable) sized.getDrawable()).getDrawable(1);
        assertEquals(40, picture.getIntrinsicWidth());
        assertEquals(20, picture.getIntrinsicHeight());
    }

    @Test
    public void listDividers() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        // The decorations are given heights 1 and 20, listed in heights in the same order.
        RecyclerView.ItemDecoration[] decos = {new MyItemDecorations(h, R.color.color_line, 1), new RecItemDecorations(h, R.color.color_line, 20)};
        int[] heights = {1, 20};
        for (int i = 0; i < decos.length; i++) {
            RecyclerView rv = new RecyclerView(h);
            rv.setLayoutManager(new LinearLayoutManager(h));
            rv.addItemDecoration(decos[i]);
            rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    View v = new View(parent.getContext());
                    // Two items at least 50 px tall both fit in the 600 px height, so both are
                    // laid out.
                    v.setMinimumHeight(50);
                    return new RecyclerView.ViewHolder(v) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 2;
                }
            });
            // Measuring and laying out by hand places the items without attaching a window.
            rv.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
            rv.layout(0, 0, 300, 600);
            View second = rv.getChildAt(1);
            assertEquals(heights[i], second.getTop() - rv.getChildAt(0).getBottom());
            List<RectF> drawn = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            // This Canvas records drawRect calls instead of drawing; a decoration drawing by any
            // other call would leave both lists empty.
            decos[i].onDraw(new Canvas() {
                @Override
                public void drawRect(float l, float t, float r, float b, Paint paint) {
                    drawn.add(new RectF(l, t, r, b));
                    colors.add(paint.getColor());
                }
            }, rv, new RecyclerView.State());
            // Exactly one full-width band ends at the second item's top, with none above the
            // first. For example, if the second item starts at 70 with height 20, the band is (0,
            // 50, 300, 70).
            assertEquals(Arrays.asList(new RectF(0, second.getTop() - heights[i], 300, second.getTop())), drawn);
            // The band's paint colour must be the resolved color_line value.
            assertEquals(Arrays.asList(h.getResources().getColor(R.color.color_line)), colors);
        }
    }
}
