// Stand-in for Umeng's UMConfigure (statistics SDK, not served by any registry here): nothing is
// reported anywhere, so initialising only has to let the app's start-up code run.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
