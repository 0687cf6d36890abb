/*
 * Pairs a presenter that uploads edited profile fields plus an optional image file with a view
 * that is told either the updated user record or a failure message.
 */
package com.cydalor.antifake.moudle.set.Contract;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.bean.UserInfoBean;

import java.io.File;

public interface InfoContract {
    interface InfoPresenter extends BasePresenter {
        void uploading(String token, String id, String name, String sex, String aboutme, File file);
    }

    interface InfoView extends BaseView<InfoPresenter> {
        void changeSucceed(UserInfoBean bean);

        void changeFailure(String msg);
    }
}
