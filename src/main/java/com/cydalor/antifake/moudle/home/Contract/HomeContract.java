/*
 * Pairs the home screen with its presenter. getScanConfig reports back through getConfigSucceed
 * with the config bean or getConfigFailure with a message. saveGif takes an image URL, a context
 * and a destination path.
 */
package com.cydalor.antifake.moudle.home.Contract;

import android.content.Context;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.bean.ScanConfigBean;

/**
 * 首页：获取扫描配置，缓存配置里的 gif
 */
public interface HomeContract {
    interface HoemView extends BaseView<HomePresenter> {
        void getConfigSucceed(ScanConfigBean scanConfigBean);

        void getConfigFailure(String failureMessage);
    }

    interface HomePresenter extends BasePresenter {
        void getScanConfig();

        void saveGif(String imgUrl, Context context, String finalImagePath);
    }
}
