/*
 * Connects the login screen's view to network requests. Each of login, loginBind and getCode
 * builds a SubscriberOnNextListener from view callbacks, wraps it in a ProgressSubscriber built on
 * the activity, and passes that subscriber to a static BussinessNetEngine call. Results arrive
 * through the listener, which forwards the parsed bean or the error text to the view; getCode
 * instead shows its error as a toast. The constructor registers the presenter with the view, so
 * the view has its presenter as soon as this object exists.
 */
package com.cydalor.antifake.moudle.login.presenter;

import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.bean.CodeBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.login.LoginContract;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.ToastUtile;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class LoginPresenter implements LoginContract.LoginPresenter {
    private LoginContract.LoginView view;
    private ActivityLifecycleProvider provider;
    private CommonBaseActivity2 context;

    public LoginPresenter(CommonBaseActivity2 context, ActivityLifecycleProvider provider,LoginContract.LoginView view) {
        this.context = context;
        this.provider = provider;
        this.view = view;
        // Registering here means a caller only has to construct the presenter and need not keep a
        // reference to it.
        view.setPresenter(this);
    }

    @Override
    public void doDestroy() {
        // Only the lifecycle provider is cleared here; the view and context fields keep their
        // values.
        provider=null;
    }

    @Override
    public void doError(Throwable e) {

    }

    @Override
    public void login(String mobile, String verifyCode, int loginType, String wxUid, String qqUid) {
        SubscriberOnNextListener<UserInfoBean> listener = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean o) {
                view.loginSucceed(o);
            }

            @Override
            public void onError(String str) {
                view.loginFailure(str);
            }
        };
        // The same subscriber setup is used by all three requests; the listener above receives
        // either the UserInfoBean or the error string.
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, true);
        BussinessNetEngine.goLogin(mobile, verifyCode, loginType,wxUid,qqUid,subscriber);
    }

    @Override
    public void loginBind(int logintype, Map<String, String> map) {
        SubscriberOnNextListener<UserInfoBean> listener = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean o) {
                view.loginSucceed(o);
            }

            @Override
            public void onError(String str) {
                view.loginFailure(str);
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, true);
        // The map is read by fixed keys in this order: bindPhone, bindPwd, uid, gender, iconurl,
        // name, province, city. Any key absent from the map passes null for that argument, because
        // Map.get returns null for missing keys.
        BussinessNetEngine.goLoginBind(logintype,map.get("bindPhone"),map.get("bindPwd"),map.get("uid"),map.get("gender"),map.get("iconurl"),
                map.get("name"),map.get("province"),map.get("city"),subscriber);
    }

    @Override
    public void getCode(String phone) {
        SubscriberOnNextListener<CodeBean> listener = new SubscriberOnNextListener<CodeBean>() {
            @Override
            public void onNext(CodeBean o) {
                // Only the code string is passed to the view, not the whole CodeBean.
                view.getcodeSucceed(o.getCode());
            }

            @Override
            public void onError(String str) {
                // A failed code request never reaches the view; the error text goes straight to a
                // toast on the activity.
                ToastUtile.showText(context,str);
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, true);
        BussinessNetEngine.getCode(phone,subscriber);
    }
}
