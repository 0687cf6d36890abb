/*
 * Shows each link of a CommentBean as either a playable video or an image, choosing per item by
 * whether the link starts with "http". Video rows get a media controller and a play overlay. The
 * overlay hides when playback starts and reappears when playback completes. Other rows hide the
 * video view and load the link into iv_head through GlideUtils.jointLoad.
 */
package com.cydalor.antifake.moudle.recommend.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydalor.antifake.R;
import com.cydalor.antifake.moudle.login.FullScreenVideoView;
import com.cydalor.antifake.moudle.recommend.bean.CommentBean;
import com.cydalor.antifake.utils.GlideUtils;

import java.util.List;

public class HeadAdapter extends BaseQuickAdapter<CommentBean.LinksBean, BaseViewHolder> {
    public HeadAdapter(int layoutResId, @Nullable List<CommentBean.LinksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.LinksBean item) {
        // Only links beginning with "http", which covers https, are treated as video; anything
        // else, such as a relative path, is loaded as an image.
        if (item.getLinks().startsWith("http")) {
            //添加视频浏览
            FullScreenVideoView videoView = helper.getView(R.id.vv_reconinfo);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(item.getLinks());
            videoView.requestFocus();
            MediaController mediaController = new MediaController(mContext);
            videoView.setMediaController(mediaController);
            mediaController.setMediaPlayer(videoView);
            helper.setVisible(R.id.iv_play,true);
            // Both listeners capture this holder, so a reused holder gets fresh listeners on each
            // convert call.
            helper.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView.start();
                        helper.setVisible(R.id.iv_play,false);
                    }
                });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    helper.setVisible(R.id.iv_play,true);
                }
            });
        }else {
            // Both the video view and the play icon are reset because holders are reused; a row
            // that last showed a video would otherwise keep showing it.
            helper.getView(R.id.vv_reconinfo).setVisibility(View.GONE);
            helper.setVisible(R.id.iv_play,false);
            ImageView imageView = helper.getView(R.id.iv_head);
            GlideUtils.getInstance().jointLoad(mContext,item.getLinks(),imageView,R.drawable.shape_divider_line,R.drawable.shape_divider_line,GlideUtils.NORMAL,GlideUtils.NO);
        }

    }
}
