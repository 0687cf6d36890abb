/*
 * Renders the recommendation feed by mapping each RecommendBean's item type to one of five
 * layouts, then filling the author, text, date, count and like widgets on every row. Types 1 to 3
 * load that many pictures from the bean's links, type 4 loads a video thumbnail, and type 0 loads
 * no media. The like view's icon follows the bean's islike flag, and the view is registered as a
 * child click target.
 */
package com.cydalor.antifake.moudle.recommend.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydalor.antifake.R;
import com.cydalor.antifake.moudle.recommend.bean.RecommendBean;
import com.cydalor.antifake.utils.GlideUtils;

import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<RecommendBean, BaseViewHolder> {

    public RecommendAdapter(List<RecommendBean> data) {
        super(data);
        // Keys are the values getItemType returns: 0 for no media, 1 to 3 for one to three
        // pictures, and 4 for a video thumbnail.
        addItemType(0, R.layout.item_recommend_zero);
        addItemType(1, R.layout.item_recommend_one);
        addItemType(2, R.layout.item_recommend_two);
        addItemType(3, R.layout.item_recommend_three);
        addItemType(4, R.layout.item_recommend_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        ImageView loadRoundImageView;
        ImageView loadImageView;
        // Picture rows expect links to hold at least as many entries as the type number; for
        // example, a type 3 bean with two links throws IndexOutOfBoundsException at get(2).
        if (item.getItemType() == 1) {
            loadRoundImageView = helper.getView(R.id.iv_pic1);
            String url = item.getLinks().get(0).getLinks();
            GlideUtils.getInstance().jointLoad(mContext, url, loadRoundImageView, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);

        } else if (item.getItemType() == 2) {
            ImageView loadRoundImageView1 = helper.getView(R.id.iv_pic1);
            ImageView loadRoundImageView2 = helper.getView(R.id.iv_pic2);
            GlideUtils.getInstance().jointLoad(mContext, item.getLinks().get(0).getLinks(), loadRoundImageView1, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
            GlideUtils.getInstance().jointLoad(mContext, item.getLinks().get(1).getLinks(), loadRoundImageView2, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        } else if (item.getItemType() == 3) {
            ImageView loadRoundImageView1 = helper.getView(R.id.iv_pic1);
            ImageView loadRoundImageView2 = helper.getView(R.id.iv_pic2);
            ImageView loadRoundImageView3 = helper.getView(R.id.iv_pic3);
            GlideUtils.getInstance().jointLoad(mContext, item.getLinks().get(0).getLinks(), loadRoundImageView1, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
            GlideUtils.getInstance().jointLoad(mContext, item.getLinks().get(1).getLinks(), loadRoundImageView2, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
            GlideUtils.getInstance().jointLoad(mContext, item.getLinks().get(2).getLinks(), loadRoundImageView3, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        } else if (item.getItemType() == 4) {
            loadImageView = helper.getView(R.id.iv_video);
            GlideUtils.getInstance().jointLoad(mContext, item.getThumb_pic(), loadImageView, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        }

        helper.setText(R.id.tv_name, item.getUsername());

        loadRoundImageView = helper.getView(R.id.iv_icon);
        GlideUtils.getInstance().jointLoad(mContext, item.getAvatar(), loadRoundImageView, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, item.getCdate());
        // Concatenating with an empty string turns the number into text; a bare int would pick
        // BaseViewHolder's string-resource overload instead.
        helper.setText(R.id.tv_conmentsNum, "" + item.getConmentsNum());
        helper.setText(R.id.like, "" + item.getLikes());
        TextView textView = helper.getView(R.id.like);
        //点赞
        if (item.getIslike() == 1) {
            Drawable drawable = mContext.getDrawable(R.drawable.icon_ispraise);
            // setCompoundDrawables draws using the drawable's own bounds, so a 60 by 60 pixel box
            // is set first; without bounds the icon would not appear.
            drawable.setBounds(0, 0, 60, 60);
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.drawable.icon_praise);
            drawable.setBounds(0, 0, 60, 60);
            textView.setCompoundDrawables(drawable, null, null, null);
        }

        // A tap on the like view then goes to the adapter's item-child click listener instead of
        // the row click.
        helper.addOnClickListener(R.id.like);
    }

}
