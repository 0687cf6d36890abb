// Stand-in for Tencent Bugly's Bugly (crash reporting service, not served by any registry here):
// no reports are sent; the app's own MyExceptionHandler keeps the crash log.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
