/*
 * Shows a help screen whose title is set in code. The left title button closes it, and the right
 * one opens AgentWebViewActivity with ConstantURL.HAVE_PROBLEM as the loadUrl extra. bindData and
 * initPresenter are empty, so no data is loaded and no presenter is created.
 */
package com.cydalor.antifake.moudle.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.utils.ActivityUtil;

public class HaveProblemActivity extends CommonBaseActivity2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_problem);
        // Binding must follow setContentView, since ButterKnife looks the views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_base_white), 20);
    }

    @Override
    public void initView() {
        tvTitle.setText("遇到问题");
    }

    @Override
    public void bindData() {

    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // Both title buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.title_left:
                ActivityUtil.getInstance().finishThisActivity(context);
                break;
            case R.id.title_right:
                startActivity(new Intent(context, AgentWebViewActivity.class)
                        .putExtra("loadUrl", ConstantURL.HAVE_PROBLEM));
                break;
        }
    }
}
