// Stand-in for Umeng's UMShareAPI (a sign-in service, not served by any registry here): no
// WeChat/QQ app is asked. getPlatformInfo answers at once with an identity for the platform whose
// uid ("wx-" / "qq-" and a value made once and kept in this app's preferences) stays the same on
// every call, so the third-party login and bind steps of the app can run.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI sInstance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences sp = context.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
        String id = sp.getString("uid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString("uid", id).apply();
        }
        boolean qq = platform == SHARE_MEDIA.QQ;
        Map<String, String> map = new HashMap<>();
        map.put("uid", (qq ? "qq-" : "wx-") + id);
        map.put("name", (qq ? "QQ用户" : "微信用户") + id.substring(0, 4));
        map.put("gender", "男");
        map.put("iconurl", "");
        map.put("province", "");
        map.put("city", "");
        listener.onComplete(platform, UMAuthListener.ACTION_INFO, map);
    }

    /** getPlatformInfo answers directly, so no platform result comes back through the activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
