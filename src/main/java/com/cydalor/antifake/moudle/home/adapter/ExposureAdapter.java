/*
 * Binds each ArticleBean to one row of a BaseQuickAdapter list: the image from getImg() is loaded
 * with Glide into iv_pic, and the reading count, title and add time fill three text views.
 */
package com.cydalor.antifake.moudle.home.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydalor.antifake.R;
import com.cydalor.antifake.bean.ArticleBean;

import java.util.List;

public class ExposureAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {


    public ExposureAdapter(int layoutResId, @Nullable List<ArticleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleBean item) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // shape_divider_line is shown until the image arrives, so a reused row does not keep
        // showing the previous article's picture while loading.
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.shape_divider_line).into(ivPic);
        Log.e(TAG, "convert: "+item.getImg());
        // Appending an empty string turns the reading count into text, so the String overload of
        // setText is used instead of the int one that takes a string resource id.
        holder.setText(R.id.tv_count,item.getReading()+"");
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_addtime,item.getAddtime());
    }
}
