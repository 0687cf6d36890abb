// Stand-in for Umeng's UMImage (not served by any registry here): a share thumbnail by URL. The
// system share sheet that ShareAction uses carries only text, so the image goes nowhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
