/*
 * Checks, in one Robolectric test, that the application has installed MyExceptionHandler as the
 * default handler. It also checks that a first GuideActivity shows three pager pages whose last
 * has a visible start button leading to HomeActivity and finishing the guide. Finally, it checks
 * that a later GuideActivity launch finishes at once and starts HomeActivity.
 */
package com.cydalor.antifake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cydalor.antifake.moudle.guide.GuideActivity;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Application start, first-run guide, later launches skip it. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void firstLaunchShowsThreePagesThenHome() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof com.cydalor.antifake.utils.MyExceptionHandler);
        ActivityController<GuideActivity> c = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = c.get();
        ViewPager pager = guide.findViewById(R.id.splash_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Lets the pager create page three's fragment view after the page change.
        ShadowLooper.idleMainLooper();
        // This relies on getItem returning the fragment the pager attached; a newly built fragment
        // would have no view.
        View page3 = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertNotNull(page3);
        assertEquals(guide.getString(R.string.guide_title3), ((TextView) page3.findViewById(R.id.tv_title)).getText().toString());
        View start = page3.findViewById(R.id.iv_btn);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The started-intent queue is shared across activities, so it is emptied here and the loop
        // below sees only the second launch's intents.
        while (shadowOf(guide).getNextStartedActivity() != null) { }
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(again.isFinishing());
        boolean home = false;
        // Every started intent is scanned, skipping implicit ones without a component, since the
        // second launch may start more than one.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            home |= i.getComponent() != null && i.getComponent().getClassName().equals(HomeActivity.class.getName());
        }
        assertTrue(home);
    }
}
