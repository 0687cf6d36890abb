/*
 * First step of changing the phone number, which verifies the current number with a code. The
 * number field starts with the saved mobile. Requesting a code validates the number, starts a
 * 10-second cooldown on the code button, and stores the code and mobile that the response returns.
 * Next succeeds only when both fields still match those returned values, and then opens
 * ChangeMobileActivity2 with the verified number.
 */
package com.cydalor.antifake.moudle.set.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.bean.CodeBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.utils.Utils;

public class ChangeMobileActivity extends CommonBaseActivity2 {


    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_help1)
    TextView tvHelp1;
    @BindView(R.id.tv_help2)
    TextView tvHelp2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Code and number from the last code response; both stay null until one arrives, so Next fails
     * before any request is made.
     */
    private String code;
    private String mobile;

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_changemobile);
        ButterKnife.bind(this);
    }

    @Override
    public void bindData() {
        UserInfoBean userInfo = RwspUtils.getUserInfo(context);
        // Concatenating with the empty string turns the numeric mobile into text.
        etPhone.setText("" + userInfo.getMobile());
    }

    @OnClick({R.id.title_left, R.id.tv_code,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_code:
                String phone = etPhone.getText().toString();
                if (!Utils.isPhoneNumberValid(phone)) {
                    ToastUtile.showText(context, "手机号不正确");
                    return;
                }
                // The button is disabled and greyed for the cooldown before the request is sent,
                // so the cooldown runs even if the request fails.
                countDownTimer.start();
                tvCode.setClickable(false);

                tvCode.setBackgroundResource(R.drawable.shape_login_grey_bg);
                SubscriberOnNextListener<CodeBean> getCodeOnNextListener = new SubscriberOnNextListener<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {
                        // The returned code is written straight into the code field, so the user
                        // normally only has to tap Next.
                        code = bean.getCode();
                        mobile = bean.getMobile();
                        etPassword.setText(code + "");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtile.showText(context, msg);
                    }
                };
                ProgressSubscriber<CodeBean> subscriber = new ProgressSubscriber<>(getCodeOnNextListener, context, true);
                BussinessNetEngine.getCode(phone, subscriber);
                break;
            case R.id.tv_next:
                // TextUtils.equals treats null as unequal to any text, so verification fails when
                // no code was received or when the number was edited after the request.
                if (!TextUtils.equals(code,etPassword.getText().toString())||!TextUtils.equals(mobile,etPhone.getText().toString())){
                    ToastUtile.showText(context,"验证失败");
                    return;
                }
                Intent intent=new Intent(context,ChangeMobileActivity2.class);
                // Passes the verified number under INTENT_TAG, which the second step sends to the
                // server as the old number.
                intent.putExtra(ChangeMobileActivity2.INTENT_TAG,mobile+"");
                startActivity(intent);
                break;

        }
    }

    /**
     * Counts 10 seconds in 1-second ticks; e.g. 4300 ms left shows "4s". onFinish restores the
     * label, the background and clickability.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            //获取当前值
            String seconds = String.valueOf((int) (millisUntilFinished / 1000));
            //处理当前值
            tvCode.setText(seconds + "s");

        }

        @Override
        public void onFinish() {
            //结束倒计时
            tvCode.setText("获取验证码");
            tvCode.setBackgroundResource(R.drawable.shape_login_bg);
            tvCode.setClickable(true);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching tvCode after the activity is gone.
        countDownTimer.cancel();
    }

}
