/*
 * Screen with two tabbed pages, replies and likes, held in a ViewPager. initContentView sets the
 * layout and binds the annotated views. initView depends on those bound views: it builds the
 * fragment and title lists, hands them to JoinHomeAdapter and links the TabLayout to the pager.
 */
package com.cydalor.antifake.moudle.join;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.moudle.join.like.LikeFragment;
import com.cydalor.antifake.moudle.join.reply.ReplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<br>
 * 我参与的
 */

public class MyJoinActivity extends CommonBaseActivity2 {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_join)
    TabLayout tlJoin;
    @BindView(R.id.vp_join)
    ViewPager vpJoin;

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_myjoin);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        /**设置Tab里面的Itemfragment**/
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ReplyFragment());
        fragments.add(new LikeFragment());
        /**设置tab名字**/
        List<String> titles = new ArrayList<>();
        titles.add("回复");
        titles.add("已赞");
        tvTitle.setText("我参与的");

        JoinHomeAdapter adapter = new JoinHomeAdapter(getSupportFragmentManager(), fragments,titles);
        vpJoin.setAdapter(adapter);
        // The tabs then follow the pager's pages and titles, and selecting a tab switches the
        // page.
        tlJoin.setupWithViewPager(vpJoin);
        tlJoin.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public void bindData() {

    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // Only title_left has a case, which closes the screen; a click on title_right reaches this
        // method and does nothing.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
