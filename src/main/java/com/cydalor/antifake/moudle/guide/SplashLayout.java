/*
 * Builds the guide screen in code: a full-size ViewPager with a row of dots centred near the
 * bottom. showSplash sets the adapter and makes one dot per page. A page listener then recolours
 * the dots so the current page's dot stands out.
 */
package com.cydalor.antifake.moudle.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydalor.antifake.R;

/**
 * 引导页容器：ViewPager 加底部页码圆点
 */
public class SplashLayout extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout dots;

    public SplashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter 需要容器有固定 id
        viewPager.setId(R.id.splash_pager);
        // The pager is added first, so the dots row, added later, is drawn on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // dp converts density-independent units to pixels. For example, 24 on a screen with
        // density 3.0 gives a 72 px margin.
        lp.bottomMargin = dp(24);
        addView(dots, lp);
    }

    public void showSplash(PagerAdapter adapter, int count) {
        viewPager.setAdapter(adapter);
        // Old dots are removed so a repeated call does not append a second row.
        dots.removeAllViews();
        // count is passed separately from the adapter, so it must equal the adapter's page count
        // for the dots to match the pages.
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(4), 0, dp(4), 0);
            dots.addView(dot, lp);
        }
        // The pager starts on page 0 after setAdapter, so that dot is marked before any page
        // change fires.
        select(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot gets a fresh oval drawable on every change, one colour for the selected
            // position and another for the rest.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.parseColor("#598CF7") : Color.parseColor("#CCCCCC"));
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        // The cast truncates. For example, 4 dp at density 2.625 is 10.5, which becomes 10 px.
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
