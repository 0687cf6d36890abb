/*
 * Feeds a fixed list of ContentFragment pages to a ViewPager. Positions index the list directly,
 * so the page count is the list size and the list is used as given.
 */
package com.cydalor.antifake.moudle.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<ContentFragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<ContentFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
