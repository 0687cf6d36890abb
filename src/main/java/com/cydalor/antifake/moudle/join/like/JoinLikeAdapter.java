/*
 * Fills one row of the liked-items list from a MyLikesBean: a thumbnail, an avatar, and the
 * content, user name and date. Images go through the GlideUtils singleton, with shape_divider_line
 * as both the placeholder and the error image.
 */
package com.cydalor.antifake.moudle.join.like;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydalor.antifake.R;
import com.cydalor.antifake.utils.GlideUtils;

import java.util.List;

public class JoinLikeAdapter extends BaseQuickAdapter<MyLikesBean, BaseViewHolder> {


    public JoinLikeAdapter(int layoutResId, @Nullable List<MyLikesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyLikesBean item) {
        ImageView ivThubm = holder.getView(R.id.iv_item_pic);
        ImageView ivHead = holder.getView(R.id.iv_item_head);
        GlideUtils.getInstance().jointLoad(mContext,item.getThumb_pic(),ivThubm,R.drawable.shape_divider_line,R.drawable.shape_divider_line,GlideUtils.NORMAL,GlideUtils.NO);
        // Avatars starting with "http" go to glide; all others go to jointLoad, as the thumbnail
        // always does. getAvatar must not be null here because startsWith is called on it.
        if (item.getAvatar().startsWith("http")){
            GlideUtils.getInstance().glide(mContext,item.getAvatar(),ivHead,R.drawable.shape_divider_line,R.drawable.shape_divider_line,GlideUtils.NORMAL,GlideUtils.NO);
        }else{
            GlideUtils.getInstance().jointLoad(mContext,item.getAvatar(),ivHead,R.drawable.shape_divider_line,R.drawable.shape_divider_line,GlideUtils.NORMAL,GlideUtils.NO);
        }
        // The row's title view shows the content field.
        holder.setText(R.id.tv_item_title,item.getContent());
        holder.setText(R.id.tv_item_name,item.getUsername());
        holder.setText(R.id.tv_item_date,item.getCdate());
    }
}
