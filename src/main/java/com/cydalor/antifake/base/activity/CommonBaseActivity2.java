package com.cydalor.antifake.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cydalor.antifake.utils.RwspUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the MVP screens. onCreate runs initContentView, initPresenter, initView, bindData and
 * setOnClickListener in that order, so the presenter is set before the views are filled.
 */
public abstract class CommonBaseActivity2 extends RxAppCompatActivity {

    protected CommonBaseActivity2 context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initContentView();
        initPresenter();
        initView();
        bindData();
        setOnClickListener();
    }

    /**
     * setContentView and ButterKnife.bind
     */
    public abstract void initContentView();

    /**
     * useMvp
     */
    protected abstract void initPresenter();

    public abstract void initView();

    public abstract void bindData();

    /**
     * 一些onclick的setOnclickListener()
     */
    public void setOnClickListener() {
    }

    /**
     * 是否已登录（本地存有用户信息）
     */
    public boolean checkLogin() {
        return RwspUtils.getUserInfo(this) != null;
    }
}
