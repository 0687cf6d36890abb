/*
 * Collects a phone number and verification code and hands them back to the calling screen as an
 * activity result instead of logging in here. Both the code request and the submit button are
 * gated on the consent flag in isConsent. Requesting a code starts a 60-second countdown that
 * keeps the code button disabled, and sends the request through the presenter that setPresenter
 * stores. If the presenter calls loginSucceed, the token is re-encoded and saved and the home
 * screen opens.
 */
package com.cydalor.antifake.moudle.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cydalor.antifake.utils.ActivityUtil;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.utils.Utils;
import com.cydalor.antifake.utils.encryption.Rsa;

public class BindPhoneActivity extends CommonBaseActivity2 implements LoginContract.LoginView {

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_consent)
    ImageView ivConsent;

    private LoginContract.LoginPresenter presenter;
    /**
     * False until the consent image is tapped. Each tap flips it and swaps the checkbox and
     * submit-button backgrounds to match.
     */
    private boolean isConsent;
    private String phoneNumber;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.iv_consent, R.id.tv_next, R.id.tv_code ,R.id.tv_policy,R.id.title_left})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_consent://同意条款
                isConsent = !isConsent;
                if (isConsent) {
                    ivConsent.setBackgroundResource(R.drawable.check_icon);
                    tvNext.setBackgroundResource(R.drawable.shape_login_bg);
                } else {
                    ivConsent.setBackgroundResource(R.drawable.uncheck_icon);
                    tvNext.setBackgroundResource(R.drawable.shape_login_grey_bg);
                }
                break;
            case R.id.tv_next:
                if (!isConsent) {
                    ToastUtile.showText(context, "请同意条款");
                    return;
                }
                phoneNumber = etPhone.getText().toString();
                // The submit path checks the number's format, while the code request below only
                // checks that it is non-empty.
                if (!Utils.isPhoneNumberValid(phoneNumber)) {
                    ToastUtile.showText(context, "请输入正确的手机号");
                    return;
                }

               String verifyCode = etPassword.getText().toString();
               // The code is only checked for being non-empty before it is returned.
               if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtile.showText(context, "验证码为空");
                    return;
                }

                Intent intent=new Intent();
               intent.putExtra("phone",phoneNumber);
               intent.putExtra("pwd",verifyCode);
               // The caller has to look for result code 200 with the "phone" and "pwd" extras.
               // Finishing right after setResult delivers them.
               setResult(200,intent);
               finish();
                break;
            case R.id.tv_code:
                if (!isConsent) {
                    ToastUtile.showText(context, "请先同意条款");
                    return;
                }
                phoneNumber = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {

                    ToastUtile.showText(context, "请输入手机号");
                    return;
                }

                // The countdown starts and the button is disabled before the request is sent. Only
                // onFinish re-enables it, so the full 60 seconds run whatever the request's
                // outcome.
                countDownTimer.start();
                tvCode.setClickable(false);
                presenter.getCode(phoneNumber);

                break;
            case R.id.title_left:
                ActivityUtil.getInstance().finishActivity(getClass());
                break;
            case R.id.tv_policy:
                startActivity(new Intent(context, AgentWebViewActivity.class).putExtra("loadUrl", ConstantURL.MENU_PRIVACE));
                break;
            default: break;
        }
    }

    @Override
    protected void initPresenter() {
        // The new presenter is not stored here. The presenter field is set only when setPresenter
        // is called with it.
        new LoginPresenter(this, this, this);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setPresenter(LoginContract.LoginPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void loginSucceed(UserInfoBean bean) {
        // The token is decrypted and then encrypted again with the public key before it is stored
        // with the rest of the user info.
        bean.setToken(Rsa.encryptByPublic(Rsa.decryptByPublic(bean.getToken())));
        RwspUtils.saveUserInfo(context, bean);
        Intent intent = new Intent(context, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void loginFailure(String errorCode) {

    }

    @Override
    public void getcodeSucceed(String msg) {
    }

    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds left, truncated by integer division: 59,400 ms shows as "59s".
            int remainingSeconds = (int) (millisUntilFinished / 1000);
            String text = String.valueOf(remainingSeconds);
            tvCode.setText(text + "s");
        }

        @Override
        public void onFinish() {
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvCode once the activity is destroyed.
        countDownTimer.cancel();
    }
}
