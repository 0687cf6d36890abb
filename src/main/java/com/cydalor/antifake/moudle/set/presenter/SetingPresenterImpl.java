/*
 * Presenter for the settings screen that handles logout. It registers itself with its view and
 * sends the user id to BussinessNetEngine.logout. It then reports the server's message string or
 * the error message back through logoutSucceed or logoutFailure, using the same ProgressSubscriber
 * wrapping as InfoPresenterImpl.
 */
package com.cydalor.antifake.moudle.set.presenter;

import com.cydalor.antifake.moudle.set.Contract.SetingContract;
import com.cydalor.antifake.moudle.set.activity.SetingActivity;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class SetingPresenterImpl implements SetingContract.SetingPresenter{
    private SetingActivity context;
    private final SetingContract.SetingView view;
    private ActivityLifecycleProvider provider;

    public SetingPresenterImpl(SetingActivity context, SetingContract.SetingView view, ActivityLifecycleProvider provider) {
        this.context = context;
        this.view = view;
        this.provider = provider;
        this.view.setPresenter(this);
    }

    @Override
    public void doDestroy() {
        provider = null;
    }

    @Override
    public void logout(String uid) {
        // onNext receives the data field of the response, already unwrapped and checked for code
        // 200 by HttpResultFunc.
        SubscriberOnNextListener<String> next = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String msg) {
                view.logoutSucceed(msg);
            }

            @Override
            public void onError(String message) {
                view.logoutFailure(message);
            }
        };
        BussinessNetEngine.logout(uid,
                new ProgressSubscriber<String>(next, context, true));
    }

    @Override
    public void doError(Throwable throwable) {
    }
}
