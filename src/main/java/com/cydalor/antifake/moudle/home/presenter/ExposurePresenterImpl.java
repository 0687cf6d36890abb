/*
 * Presenter that loads the article list for the exposure view. The constructor registers itself on
 * the view through setPresenter, and getListData sends the request through BussinessNetEngine with
 * a ProgressSubscriber. That subscriber's listener passes the list to onSucceed or the error
 * message to onFailure. doDestroy only drops the lifecycle provider reference.
 */
package com.cydalor.antifake.moudle.home.presenter;

import android.content.Context;

import com.cydalor.antifake.bean.ArticleBean;
import com.cydalor.antifake.moudle.home.Contract.ExposureContract;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;

/**
 * Description:<br>
 * 曝光窗口
 */

public class ExposurePresenterImpl implements ExposureContract.ExposurePresenter {

    private ExposureContract.ExposureView exposureView;
    private Context context;
    private ActivityLifecycleProvider provider;

    public ExposurePresenterImpl(Context context,ActivityLifecycleProvider provider,ExposureContract.ExposureView view){
        this.context = context;
        this.provider = provider;
        this.exposureView = view;
        // The view is linked as soon as the presenter exists, with no separate attach step
        // afterwards.
        this.exposureView.setPresenter(this);
    }

    /**
     * 获取列表
     */
    @Override
    public void getListData() {
        // Both callbacks go straight to the view; the list is passed on as received, with no
        // filtering, merging or paging.
        SubscriberOnNextListener<List<ArticleBean>> listener = new SubscriberOnNextListener<List<ArticleBean>>() {
            @Override
            public void onNext(List<ArticleBean> articleBeanList) {
                exposureView.onSucceed(articleBeanList);
            }

            @Override
            public void onError(String msg) {
                exposureView.onFailure(msg);
            }
        };
        // Each call builds a new subscriber, so calling getListData twice sends two independent
        // requests.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(listener,context,true);
        BussinessNetEngine.getArticleList(progressSubscriber);
    }


    @Override
    public void doDestroy() {
        provider = null;
    }

    @Override
    public void doError(Throwable exception) {

    }

}
