/*
 * Binds each reply record to one list row: a thumbnail and an avatar are loaded through
 * GlideUtils, the content, name and date text are filled, and a status label is shown or hidden
 * according to the record's review status. BaseQuickAdapter calls convert for each row it binds.
 */
package com.cydalor.antifake.moudle.join.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydalor.antifake.R;
import com.cydalor.antifake.utils.GlideUtils;

import java.util.List;

public class JoinReplyAdapter extends  BaseQuickAdapter<MyReplyBean, BaseViewHolder>{
    public JoinReplyAdapter(int layoutResId, @Nullable List<MyReplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReplyBean item) {
        ImageView image= helper.getView(R.id.iv_item_pic);
        ImageView imgHead= helper.getView(R.id.iv_item_head);
        // Both drawable arguments are the same divider-line shape, so the same image stands in
        // whichever role each argument plays.
        GlideUtils.getInstance().jointLoad(mContext, item.getThumb_pic(),image,R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        //头像
        if(item.getAvatar().startsWith("http")){
            // Avatars beginning with "http" go to glide() and any other value goes to jointLoad().
            // getAvatar() must not be null, because startsWith is called on it directly.
            GlideUtils.getInstance().glide(mContext, item.getAvatar(),imgHead, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        }else {
            GlideUtils.getInstance().jointLoad(mContext, item.getAvatar(),imgHead, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        }
        helper.setText(R.id.tv_item_title,item.getContent());
        helper.setText(R.id.tv_item_name,item.getUsername());
        helper.setText(R.id.tv_item_date,item.getCdate());
        TextView tvStaus= helper.getView(R.id.tv_status);
        // Status 0 and 2 each set visibility, text and colour, and status 1 hides the label. This
        // matters because rows are recycled and would otherwise keep the previous record's label.
        // A status outside 0 to 2 leaves whatever the recycled row last showed.
        switch (item.getStatus()){
            case 0://审核
                tvStaus.setVisibility(View.VISIBLE);
                tvStaus.setText("审核中");
                tvStaus.setTextColor(mContext.getResources().getColor(R.color.color_text_9));
                break;
            case 1://通过
                tvStaus.setVisibility(View.GONE);
                break;
            case 2://失败
                tvStaus.setVisibility(View.VISIBLE);
                tvStaus.setText("审核失败");
                tvStaus.setTextColor(mContext.getResources().getColor(R.color.material_red));
                break;
            default:
                break;
        }

    }
}
