// Stand-in for Umeng's UMImage (not served by any registry here): a share thumbnail by URL, which
// ShareAction hands to the system share sheet as its preview picture.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
