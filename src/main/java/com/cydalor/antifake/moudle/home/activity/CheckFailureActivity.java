/*
 * Shows the failed-check result screen. It inflates its layout, binds views, sets a fixed title
 * and closes when the title_left button is tapped; it has no presenter and loads no data.
 */
package com.cydalor.antifake.moudle.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;

/**
 * 检测未通过
 */
public class CheckFailureActivity extends CommonBaseActivity2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_check_failure);
        // Binding searches the layout that was just set, so it must come after setContentView or
        // the required view lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText("检测结果");
    }

    @Override
    public void bindData() {

    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        // Only title_left is routed here, so any click simply closes the screen.
        finish();
    }
}
