/*
 * Fills each comment row with the author name, date, text and avatar, and picks the image loader
 * from the avatar string. Values starting with "http" go to GlideUtils.glide, and others go to
 * GlideUtils.jointLoad. A null avatar would throw at the startsWith check.
 */
package com.cydalor.antifake.moudle.recommend.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydalor.antifake.R;
import com.cydalor.antifake.moudle.recommend.bean.CommentBean;
import com.cydalor.antifake.utils.GlideUtils;
import com.cydalor.antifake.widget.RoundImageView;

import java.util.List;

public class RecommendInfoAdapter extends BaseQuickAdapter<CommentBean.ConmentsBean, BaseViewHolder> {
    public RecommendInfoAdapter(int layoutResId, @Nullable List<CommentBean.ConmentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ConmentsBean item) {
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_date, item.getCdate());
        helper.setText(R.id.tv_content, item.getContent());
        RoundImageView imageView = helper.getView(R.id.rv_head);
        // Both http and https addresses match this prefix, so either kind is handed to glide
        // directly.
        if (item.getAvatar().startsWith("http")){
            GlideUtils.getInstance().glide(mContext, item.getAvatar() , imageView, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        }else {
            GlideUtils.getInstance().jointLoad(mContext, item.getAvatar() , imageView, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        }
    }
}
