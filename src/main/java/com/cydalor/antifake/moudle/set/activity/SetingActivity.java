/*
 * Settings screen that shows the signed-in account, opens the mobile change screen, starts an
 * update check and logs out. The current user is re-read from local storage in every onResume, so
 * the account line and the logout button follow logins and logouts made elsewhere. Logout goes
 * through the presenter, which reports back through logoutSucceed or logoutFailure. On success the
 * stored user is cleared and the view refreshed.
 */
package com.cydalor.antifake.moudle.set.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.downloadmanager.UpdateManager;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.moudle.set.Contract.SetingContract;
import com.cydalor.antifake.moudle.set.presenter.SetingPresenterImpl;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;

/**
 * 设置：修改手机号、检查更新、退出登录
 */
public class SetingActivity extends CommonBaseActivity2 implements SetingContract.SetingView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Set only through setPresenter; the object built in initPresenter is not kept here, so the
     * logout click relies on setPresenter having run first.
     */
    private SetingContract.SetingPresenter presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_seting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {
        new SetingPresenterImpl(this, this, this);
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
    }

    @Override
    public void bindData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading storage here, rather than once in initView, keeps the screen correct after
        // returning from login.
        showUser();
    }

    private void showUser() {
        UserInfoBean userInfo = RwspUtils.getUserInfo(context);
        if (userInfo != null) {
            tvUser.setText("当前账号：" + userInfo.getMobile());
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvUser.setText("未登录");
            tvLogout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_left, R.id.tv_changemobile, R.id.tv_update, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_changemobile:
                // Without a login the user is sent to LoginActivity and the change screen is not
                // opened; onResume refreshes the account line on return.
                if (!checkLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(context, ChangeMobileActivity.class));
                break;
            case R.id.tv_update:
                UpdateManager.checkVersionUpdate(context);
                break;
            case R.id.tv_logout:
                UserInfoBean userInfo = RwspUtils.getUserInfo(context);
                if (userInfo != null) {
                    // The uid is turned into a string by concatenation, e.g. 42 gives "42". With
                    // no stored user the click does nothing.
                    presenter.logout(userInfo.getUid() + "");
                }
                break;
        }
    }

    @Override
    public void setPresenter(SetingContract.SetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void logoutSucceed(String msg) {
        // Storing null writes "null", which getUserInfo reads back as no user, so the following
        // showUser hides the logout button.
        RwspUtils.saveUserInfo(context, null);
        ToastUtile.showText(context, "已退出登录");
        showUser();
    }

    @Override
    public void logoutFailure(String msg) {
        ToastUtile.showText(context, msg);
    }
}
