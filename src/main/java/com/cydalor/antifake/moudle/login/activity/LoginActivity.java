/*
 * Drives login by phone and SMS code or by WeChat/QQ authorization through the UMeng SDK. Every
 * attempt goes to presenter.login, which reports back through loginSucceed or loginFailure. For a
 * third-party login, loginType and platformInfo are kept from the authorization callback. If the
 * failure text says the account is not bound, BindPhoneActivity opens, and its result is merged
 * with platformInfo and sent through presenter.loginBind. A 60-second timer blocks repeat code
 * requests.
 */
package com.cydalor.antifake.moudle.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;
import com.cydalor.antifake.moudle.login.LoginContract;
import com.cydalor.antifake.moudle.login.presenter.LoginPresenter;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.utils.Utils;
import com.cydalor.antifake.utils.encryption.Rsa;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号+验证码，或微信/QQ 授权；第三方账号未绑定时先去 BindPhoneActivity 绑定手机号
 */
public class LoginActivity extends CommonBaseActivity2 implements LoginContract.LoginView {
    /**
     * Request code that lets onActivityResult recognize the reply from BindPhoneActivity.
     */
    private static final int REQUEST_BIND = 100;
    /**
     * 服务器对未绑定的第三方账号返回的提示里含有这几个字
     */
    private static final String NOT_BOUND = "未绑定";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_code)
    TextView tvCode;

    private LoginContract.LoginPresenter presenter;
    /**
     * 1 手机号，2 微信，3 QQ
     */
    private int loginType = 1;
    /**
     * Profile map from the last successful authorization; onActivityResult copies six of its keys
     * into the bind request.
     */
    private Map<String, String> platformInfo;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {
        new LoginPresenter(this, this, this);
    }

    @Override
    public void initView() {
        tvTitle.setText("登录");
    }

    @Override
    public void bindData() {

    }

    @OnClick({R.id.title_left, R.id.tv_code, R.id.tv_login, R.id.tv_wechat, R.id.tv_qq, R.id.tv_policy})
    public void onViewClicked(View view) {
        // The phone text is read for every click, although only the code and login branches use
        // it.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_code:
                if (!checkPhone(phone)) {
                    return;
                }
                // The button is disabled before the timer starts, so it cannot be tapped again
                // until onFinish re-enables it 60 seconds later.
                tvCode.setEnabled(false);
                countDownTimer.start();
                presenter.getCode(phone);
                break;
            case R.id.tv_login:
                if (!checkPhone(phone)) {
                    return;
                }
                String code = etPassword.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtile.showText(context, "请输入验证码");
                    return;
                }
                // Reset to 1 so that a failure after an earlier WeChat or QQ attempt is not
                // mistaken for an unbound third-party account.
                loginType = 1;
                presenter.login(phone, code, loginType, null, null);
                break;
            case R.id.tv_wechat:
                // Authorization is asynchronous; the answer arrives in authListener, and the SDK
                // needs onActivityResult forwarding to deliver it.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_policy:
                startActivity(new Intent(context, AgentWebViewActivity.class)
                        .putExtra("loadUrl", ConstantURL.MENU_PRIVACE));
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtile.showText(context, "请输入手机号");
            return false;
        }
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtile.showText(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Saved before calling login, so the map is already set whenever loginFailure can send
            // the user to bind a phone.
            platformInfo = data;
            // Any platform other than QQ is treated as WeChat (type 2); only WeChat and QQ ever
            // start authorization here.
            loginType = platform == SHARE_MEDIA.QQ ? 3 : 2;
            // 微信 uid 走 wxuid，QQ uid 走 qquid
            presenter.login(null, null, loginType, data.get("uid"), data.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtile.showText(context, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtile.showText(context, "授权取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded on every result, so the SDK receives its authorization replies; the bind check
        // below only adds to this.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Acts only on the bind screen's reply with result code 200 and a non-null intent;
        // cancelling or any other code does nothing.
        if (requestCode == REQUEST_BIND && resultCode == 200 && data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("bindPhone", data.getStringExtra("phone"));
            map.put("bindPwd", data.getStringExtra("pwd"));
            // A key missing from platformInfo is stored with a null value rather than skipped.
            for (String key : new String[]{"uid", "gender", "iconurl", "name", "province", "city"}) {
                map.put(key, platformInfo.get(key));
            }
            presenter.loginBind(loginType, map);
        }
    }

    @Override
    public void setPresenter(LoginContract.LoginPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void loginSucceed(UserInfoBean bean) {
        // The token is run through Rsa.decryptByPublic and then Rsa.encryptByPublic, and that
        // result replaces it before the bean is saved.
        bean.setToken(Rsa.encryptByPublic(Rsa.decryptByPublic(bean.getToken())));
        RwspUtils.saveUserInfo(context, bean);
        ToastUtile.showText(context, "登录成功");
        // If login is the only activity in its task, HomeActivity is started first, so that finish
        // does not leave the task empty.
        if (isTaskRoot()) {
            startActivity(new Intent(context, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void loginFailure(String errorCode) {
        // Only third-party logins (type 2 or 3) whose message contains the marker go to binding;
        // phone-login failures and other messages are shown as a toast.
        if (loginType != 1 && errorCode != null && errorCode.contains(NOT_BOUND)) {
            startActivityForResult(new Intent(context, BindPhoneActivity.class), REQUEST_BIND);
            return;
        }
        ToastUtile.showText(context, errorCode);
    }

    @Override
    public void getcodeSucceed(String msg) {
        // The message from a successful code request is written into the code field, so the user
        // can log in without typing it.
        etPassword.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating tvCode after the activity is gone.
        countDownTimer.cancel();
    }

    /**
     * Lasts 60,000 ms and ticks every 1,000 ms; it is created once per activity instance and
     * restarted on each code request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds; for example, 42,500 ms left gives "42s".
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };
}
