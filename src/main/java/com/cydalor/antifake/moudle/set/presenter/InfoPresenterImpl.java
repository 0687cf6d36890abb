/*
 * Presenter for the profile-edit screen. It registers itself with its view when constructed. It
 * then forwards the edited name, sex, signature and optional avatar file to
 * BussinessNetEngine.uploading. The unwrapped UserInfoBean or the error message goes back to the
 * view through a per-call listener, wrapped in a ProgressSubscriber bound to the activity.
 */
package com.cydalor.antifake.moudle.set.presenter;

import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.set.Contract.InfoContract;
import com.cydalor.antifake.moudle.set.activity.ChangeInfoActivity;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.io.File;

public class InfoPresenterImpl implements InfoContract.InfoPresenter{
    private ChangeInfoActivity context;
    private ActivityLifecycleProvider provider;
    private InfoContract.InfoView view;

    public InfoPresenterImpl(ChangeInfoActivity context, ActivityLifecycleProvider provider,InfoContract.InfoView view) {
        this.context = context;
        this.provider = provider;
        this.view = view;
        // Registration runs last, after view is assigned, so the view receives a fully built
        // presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void doDestroy() {
        provider = null;
    }

    @Override
    public void uploading(String token, String uid, String name, String sex, String signature, File img_head) {
        SubscriberOnNextListener<UserInfoBean> next = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean bean) {
                view.changeSucceed(bean);
            }

            @Override
            public void onError(String message) {
                view.changeFailure(message);
            }
        };
        // The Subscription returned by the engine is not kept, so this presenter cannot cancel an
        // upload that is in flight.
        BussinessNetEngine.uploading(token, uid, name, sex, signature, img_head,
                new ProgressSubscriber<UserInfoBean>(next, context, true));
    }

    @Override
    public void doError(Throwable throwable) {
    }
}
