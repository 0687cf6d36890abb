/*
 * Builds a Umeng web share from a link, title, description and optional thumbnail, and sends it
 * straight to the SHARE_MEDIA.WEIXIN platform.
 */
package com.cydalor.antifake.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class ShareUtile {

    /**
     * 以网页链接分享到微信
     *
     * @param thumbUrl    缩略图地址，为 null 时不带图
     * @param url         网页地址
     * @param listener    分享回调，可为 null
     */
    public static void shareUMWeb(Activity activity, String thumbUrl, String url, String title, String description,
                                  UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (thumbUrl != null) {
            web.setThumb(new UMImage(activity, thumbUrl));
        }
        // The platform is fixed here, so no chooser is shown; if a listener is given, the result
        // arrives through its callbacks.
        new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener).share();
    }
}
