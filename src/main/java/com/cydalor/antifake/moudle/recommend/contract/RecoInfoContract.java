/*
 * Pairs the detail screen's view with its presenter. The presenter fetches a page of comments,
 * toggles a like or posts a comment, and reports each outcome to the view through a matching
 * success or failure callback.
 */
package com.cydalor.antifake.moudle.recommend.contract;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.moudle.recommend.bean.CommentBean;

public interface RecoInfoContract  {
    interface RecoinfoView extends BaseView<RecoinfoPresenter> {
        void onSucceed(CommentBean detail);//详情成功

        void onFailure(String msg);//详情失败

        void clickLikeSucceed(String msg);//点赞成功

        void clickLikeFailure(String msg);//点赞失败

        void commentSucceed(String msg);//发送评论成功

        void commentFailure(String msg);//发送评论失败
    }

    interface RecoinfoPresenter extends BasePresenter {
        void getConmentsData(String id,int page);

        void clickLike(int id,int islike);

        void sendComment(String content,int id);

    }

}
