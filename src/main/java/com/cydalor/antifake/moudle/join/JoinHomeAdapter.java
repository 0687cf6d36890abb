/*
 * Feeds a ViewPager with a fixed list of fragments and a parallel list of tab titles. Position n
 * maps to fragments[n] and titles[n], so the two lists must be the same length and in the same
 * order.
 */
package com.cydalor.antifake.moudle.join;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我参与的：回复 / 已赞 两页
 */
public class JoinHomeAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public JoinHomeAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // 默认行为会调用 setUserVisibleHint，懒加载依赖它
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's existing instance, so each position always maps to the same
        // fragment object.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles by the same position as fragments; a titles list shorter than fragments
        // throws for the missing tabs.
        return titles.get(position);
    }
}
