/*
 * Sets up process-wide state when the app starts: LitePal's own start-up runs first, then the
 * database is created, a default uncaught exception handler is installed, and the ActivityUtil
 * singleton is made. It then configures UMShareAPI with app and platform keys, starts Bugly and
 * asks for an upgrade check. The static getters hand out the stored application context and
 * instance, and each returns null until onCreate has reached its assignment.
 */
package com.cydalor.antifake;

import android.content.Context;

import com.cydalor.antifake.utils.ActivityUtil;
import com.cydalor.antifake.utils.MyExceptionHandler;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class MyApplication extends LitePalApplication {

    private static final String TAG = MyApplication.class.getSimpleName();
    private static Context context;

    public static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Code without its own Context reaches the application one through getContext, so this
        // assignment comes before any other set-up step.
        context = getApplicationContext();
        //创建数据库
        Connector.getDatabase();

        // 异常捕获并处理
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler());

        mInstance = this;
        // Tracks the activities of every base class from the first one on.
        ActivityUtil.getInstance();

        UMShareAPI.get(this);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        //平台配置信息
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        /**
         *初始化bugly
         * 第三个参数为SDK调试模式开关，调试模式的行为特性如下：
         *   - 输出详细的Bugly SDK的Log；
         *   - 每一条Crash都会被立即上报；
         *   - 自定义日志将会在Logcat中输出。
         */
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Runs only after Bugly.init, because the upgrade check works through the SDK that init
        // started.
        Beta.checkUpgrade(false,false);
    }

    public static Context getContext() {
        return context;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

}
