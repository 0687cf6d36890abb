/*
 * Pairs the login screen's callbacks with the presenter that drives it. A view receives its
 * LoginPresenter through BaseView's setPresenter and asks it for a code or a login. The presenter
 * answers through loginSucceed, loginFailure or getcodeSucceed.
 */
package com.cydalor.antifake.moudle.login;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.bean.UserInfoBean;

import java.util.Map;

public interface LoginContract {
    interface LoginView extends BaseView<LoginPresenter> {
        void loginSucceed(UserInfoBean bean);
        void loginFailure(String errorCode);
        void getcodeSucceed(String msg);

    }

    interface LoginPresenter extends BasePresenter {
        void login(String mobile, String verifyCode,int loginType,String wxUid,String qqUid);
        void loginBind(int loginType,Map<String,String> bindInfo);
        void getCode(String phoneNumber);
    }
}
