/*
 * Pairs the recommendation list screen with its presenter. The presenter loads a page of
 * RecommendBeans or toggles a like on one bean, and the view receives the result or an error
 * message.
 */
package com.cydalor.antifake.moudle.recommend.contract;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.moudle.recommend.bean.RecommendBean;

import java.util.List;

public interface RecommendContract  {
    interface RecommendView extends BaseView<RecommendPresenter> {
        void onSucceed(List<RecommendBean> list);//推荐列表成功

        void onFailure(String msg);//推荐列表失败

        void clickLikeSucceed(String msg);//点赞成功

        void clickLikeFailure(String msg);//点赞失败
    }

    interface RecommendPresenter extends BasePresenter {
        void getListData(int page);
        void  clickLike(RecommendBean bean);
    }

}
