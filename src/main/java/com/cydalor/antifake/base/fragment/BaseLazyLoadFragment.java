/*
 * Lazy-loading base fragment that holds back fetchData until the view is built and the page is
 * visible to the user. Both setUserVisibleHint and onActivityCreated call loadData, so whichever
 * of the two events comes last starts the fetch. onCreateView inflates getLayout and runs
 * initViews and setOnClickListener before either event can fetch. The three flags are never reset
 * here, so fetchData runs at most once per instance.
 */
package com.cydalor.antifake.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * @Description: 懒加载的fragment
 */
public abstract class BaseLazyLoadFragment extends RxFragment {

    /**
     * Host activity stored in onAttach; null until then.
     */
    public Activity mActivity;

    protected boolean mIsViewInitiated;
    protected boolean mIsVisibleToUser;
    /**
     * Set only after fetchData returns, so a fetch that throws leaves it false and a later
     * loadData call can try again.
     */
    protected boolean mIsDataInitiated;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(this.getLayout(), container, false);
        initViews(view);
        this.setOnClickListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before the view flag is set, so fetchData never runs without
        // it.
        this.initPresenter();
        this.mIsViewInitiated = true;
        this.loadData();
    }

    private void loadData() {
        // Example: the visible hint arrives first while the view flag is still false, so this
        // returns; onActivityCreated then sets the flag and the fetch runs.
        if (!this.mIsVisibleToUser || !this.mIsViewInitiated || this.mIsDataInitiated) {
            return;
        }
        fetchData();
        this.mIsDataInitiated = true;
    }

    public void setOnClickListener() {
    }

    protected abstract void initPresenter();

    public abstract void initViews(View view);

    public abstract int getLayout();

    protected abstract void fetchData();
}
