// Stand-in for Umeng's PlatformConfig (not served by any registry here): the sign-in/share
// stand-in (UMShareAPI, ShareAction) needs no platform keys, so they are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
