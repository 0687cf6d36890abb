/*
 * Base fragment for screens hosted by StreamingBaseActivity, built on the framework RxFragment
 * rather than the support one. It keeps the host from onAttach and forwards fragment push and pop
 * requests to it. Its view is built by creating the presenter, inflating getLayoutId, then calling
 * initView, initData and setOnClickListener.
 */
package com.cydalor.antifake.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydalor.antifake.base.activity.StreamingBaseActivity;
import com.trello.rxlifecycle.components.RxFragment;

public abstract class StreamingBaseFragment extends RxFragment {

    protected StreamingBaseActivity mActivity;

    /**
     * Returns null before onAttach, so the add and remove helpers only work once the fragment is
     * attached.
     */
    protected StreamingBaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other activity type, so this fragment must be
        // hosted by a StreamingBaseActivity.
        this.mActivity = (StreamingBaseActivity) activity;
    }

    /**
     * 启动另一个fragment
     */
    protected void addFragment(StreamingBaseFragment fragment) {
        // A null fragment is ignored silently instead of being passed on to the activity.
        if (fragment != null) {
            getHoldingActivity().addFragment(fragment);
        }
    }

    protected void addFragment(StreamingBaseFragment fragment, @StreamingBaseActivity.SwitchAnimation int animation) {
        if (fragment != null) {
            getHoldingActivity().addFragment(fragment, animation);
        }
    }

    /**
     * 关闭当前fragment
     */
    protected void removeFragment() {
        getHoldingActivity().removeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated from saved state builds its view and runs the init hooks too.
        initPresenter();
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView, savedInstanceState);
        initData();
        setOnClickListener();
        return rootView;
    }

    /**
     * 一些绑数据
     */
    protected abstract void initData();

    /**
     * 一些onclick的setOnclickListener()
     */
    public void setOnClickListener() {
    }

    /**
     * inflate a layout
     *
     * @return layout 布局的id
     */
    protected abstract int getLayoutId();

    /**
     * useMvp
     */
    protected abstract void initPresenter();

    /**
     * 初始化布局
     */
    protected abstract void initView(View view, Bundle savedInstanceState);
}
