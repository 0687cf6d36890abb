/*
 * Base fragment that builds its view in one fixed pass. onCreateView creates the presenter,
 * inflates getLayoutId, then calls initView, bindData and setOnClickListener in that order. Data
 * binding therefore runs each time the view is created, with no visibility check and no once-only
 * flag.
 */
package com.cydalor.antifake.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class SiblingBaseFragment extends RxFragment {

    public Activity mActivity;

    public SiblingBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the host back through getActivity after super.onAttach, rather than using the
        // parameter.
        mActivity = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so initView and bindData can already use the presenter.
        initPresenter();
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        bindData();
        setOnClickListener();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * useMvp
     */
    protected abstract void initPresenter();


    protected abstract void initView(View view, Bundle savedInstanceState);

    public abstract void bindData();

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
}
