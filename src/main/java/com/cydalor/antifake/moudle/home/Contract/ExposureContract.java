/*
 * Pairs the exposure list screen with its presenter: the view asks for data through getListData,
 * and the presenter answers with onSucceed carrying the articles or onFailure carrying a message.
 */
package com.cydalor.antifake.moudle.home.Contract;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.bean.ArticleBean;

import java.util.List;

/**
 * 曝光窗口：文章列表
 */
public interface ExposureContract {
    interface ExposureView extends BaseView<ExposurePresenter> {
        void onSucceed(List<ArticleBean> articleBeanList);

        void onFailure(String msg);
    }

    interface ExposurePresenter extends BasePresenter {
        void getListData();
    }
}
