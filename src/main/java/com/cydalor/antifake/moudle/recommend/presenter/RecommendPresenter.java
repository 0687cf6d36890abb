/*
 * Loads pages of the recommendation list and toggles likes for RecommendActivity. Each
 * BussinessNetEngine result passes through a ProgressSubscriber to the view's success or failure
 * callback. The constructor hands itself to the view via setPresenter. A like request reads the
 * stored user's token and uid from RwspUtils and sends the bean's id with the flipped like state.
 */
package com.cydalor.antifake.moudle.recommend.presenter;

import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.recommend.activity.RecommendActivity;
import com.cydalor.antifake.moudle.recommend.bean.RecommendBean;
import com.cydalor.antifake.moudle.recommend.contract.RecommendContract;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.RwspUtils;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;

public class RecommendPresenter implements RecommendContract.RecommendPresenter {
    private RecommendContract.RecommendView view;
    private RecommendActivity context;
    private ActivityLifecycleProvider activityLifecycleProvider;

    public RecommendPresenter(RecommendActivity context, RecommendContract.RecommendView view, ActivityLifecycleProvider activityLifecycleProvider) {
        this.context = context;
        this.view = view;
        this.activityLifecycleProvider = activityLifecycleProvider;
        view.setPresenter(this);
    }

    @Override
    public void getListData(int page) {
        SubscriberOnNextListener<List<RecommendBean>> subscriberOnNextListener = new SubscriberOnNextListener<List<RecommendBean>>() {
            @Override
            public void onNext(List<RecommendBean> data) {
                view.onSucceed(data);
            }

            @Override
            public void onError(String msg) {
                view.onFailure(msg);
            }
        };
        // The list request passes true as the subscriber's third argument, while the like request
        // passes false.
        ProgressSubscriber<List<RecommendBean>> subscriber = new ProgressSubscriber<>(subscriberOnNextListener, context, true);
        BussinessNetEngine.getgoodsRecommend("" + page, "", subscriber);
    }

    @Override
    public void clickLike(RecommendBean bean) {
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
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>(subscriberOnNextListener, context, false);
        UserInfoBean data = RwspUtils.getUserInfo(context);
        // Flips the bean's current state: an islike of 0 requests "1", and 1 or any other value
        // requests "0". The bean's own islike field is not changed here.
        int islike = bean.getIslike();
        BussinessNetEngine.clickLikes(data.getToken(), data.getUid() + "", bean.getId() + "", islike == 0 ? "1" : "0", subscriber);
    }


    @Override
    public void doDestroy() {
        // Releases only the lifecycle provider; the view and activity references remain.
        activityLifecycleProvider = null;
    }

    @Override
    public void doError(Throwable e) {

    }

}
