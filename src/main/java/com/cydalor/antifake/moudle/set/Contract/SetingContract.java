/*
 * Pairs a presenter that logs a user out by id with a view that is told, with a message, whether
 * the logout succeeded or failed.
 */
package com.cydalor.antifake.moudle.set.Contract;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;

public interface SetingContract {
    interface SetingPresenter extends BasePresenter {
        void logout(String uid);
    }

    interface SetingView extends BaseView<SetingPresenter> {
        void logoutSucceed(String msg);

        void logoutFailure(String msg);
    }
}
