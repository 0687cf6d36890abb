/*
 * Lists the supported phone models. bindData sends one request through
 * BussinessNetEngine.getSuitable wrapped in a ProgressSubscriber; on success the phone names fill
 * a plain ListView, and on error the message is shown as a toast. There is no presenter, and the
 * title_left button closes the screen.
 */
package com.cydalor.antifake.moudle.home.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.bean.SuitablePhoneBean;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.ToastUtile;

/**
 * 适用机型
 */
public class SuitableActivity extends CommonBaseActivity2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_suitable)
    ListView lvSuitable;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_suitable);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText("适用机型");
    }

    @Override
    public void bindData() {
        // The listener is passed into the ProgressSubscriber below, and the subscriber delivers
        // the result to it through onNext or onError.
        SubscriberOnNextListener<SuitablePhoneBean> listener = new SubscriberOnNextListener<SuitablePhoneBean>() {
            @Override
            public void onNext(SuitablePhoneBean bean) {
                // A new ArrayAdapter is built on each success, so a repeat call replaces the list
                // instead of adding to it. simple_list_item_1 shows each entry as one line of
                // text.
                lvSuitable.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, bean.getPhones()));
            }

            @Override
            public void onError(String msg) {
                ToastUtile.showText(context, msg);
            }
        };
        // The request goes out straight from bindData; nothing is cached, so every visit fetches
        // the list again.
        BussinessNetEngine.getSuitable(new ProgressSubscriber<SuitablePhoneBean>(listener, context, true));
    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        finish();
    }
}
