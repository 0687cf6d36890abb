/*
 * Drives the recommendation detail screen by turning each view request into a BussinessNetEngine
 * call. Each call's ProgressSubscriber passes the result to the matching view callback. The
 * constructor registers itself with the view, so the view can call it once built. Like and comment
 * requests read the stored user's token and uid from RwspUtils before sending, while the comment
 * fetch sends no user data.
 */
package com.cydalor.antifake.moudle.recommend.presenter;

import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.recommend.activity.RecoInfoActivity;
import com.cydalor.antifake.moudle.recommend.bean.CommentBean;
import com.cydalor.antifake.moudle.recommend.contract.RecoInfoContract;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.RwspUtils;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class RecoInfoPresenter implements RecoInfoContract.RecoinfoPresenter {
    private RecoInfoContract.RecoinfoView view;
    private RecoInfoActivity context;
    private ActivityLifecycleProvider provider;

    public RecoInfoPresenter(RecoInfoActivity context, ActivityLifecycleProvider provider, RecoInfoContract.RecoinfoView view) {
        this.context = context;
        this.provider = provider;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getConmentsData(String id, int page) {
        SubscriberOnNextListener<CommentBean> subscriberOnNextListener = new SubscriberOnNextListener<CommentBean>() {
            @Override
            public void onNext(CommentBean data) {
                view.onSucceed(data);
            }

            @Override
            public void onError(String msg) {
                view.onFailure(msg);
            }
        };
        // The page number is sent as text, so page 2 goes out as "2".
        ProgressSubscriber<CommentBean> subscriber = new ProgressSubscriber<>(subscriberOnNextListener, context, true);
        BussinessNetEngine.getConments(id,page+"", subscriber);
    }

    @Override
    public void clickLike(int id, int islike){
        SubscriberOnNextListener<String> subscriberOnNextListener = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String msg) {
                view.clickLikeSucceed(msg);
            }

            @Override
            public void onError(String msg) {
                view.clickLikeFailure(msg);
            }
        };
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>(subscriberOnNextListener, context, true);
        UserInfoBean data = RwspUtils.getUserInfo(context);
        // The last argument is the requested state, the opposite of islike: 0 sends "1", 1 sends
        // "0", and any other value also sends "0".
        BussinessNetEngine.clickLikes(data.getToken(),data.getUid()+"",id+"",islike==0?"1":"0" ,subscriber);
    }

    @Override
    public void sendComment(String content, int id) {
        SubscriberOnNextListener<String> subscriberOnNextListener = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String msg) {
                view.commentSucceed(msg);
            }

            @Override
            public void onError(String msg) {
                view.commentFailure(msg);
            }
        };
        // Unlike the other two requests here, this subscriber is built with false as its third
        // argument.
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>(subscriberOnNextListener, context, false);
        UserInfoBean data = RwspUtils.getUserInfo(context);
        // content+"" turns a null content into the text "null" instead of passing null.
        BussinessNetEngine.sendComment(data.getToken(),data.getUid()+"",id+"",content+"" ,subscriber);
    }

    @Override
    public void doError(Throwable e) {

    }

    @Override
    public void doDestroy() {
        provider = null;
    }
}
