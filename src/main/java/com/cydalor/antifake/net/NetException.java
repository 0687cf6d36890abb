/*
 * Exception raised when the server's envelope code is not 200. Building its message also handles
 * 420, 421 and 422: it clears the saved user info, opens LoginActivity, and leaves the message
 * empty.
 */
package com.cydalor.antifake.net;

import android.content.Intent;

import com.cydalor.antifake.MyApplication;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.utils.RwspUtils;

/**
 * 网络请求返回错误码时抛出的异常
 */

public class NetException extends RuntimeException {
    public NetException(int code, String msg) {
        this(getNetExceptionMessage(code, msg));
    }
    public NetException(String detailMessage) {
        super(detailMessage);
    }
    public static final int CODE_420 = 420;
    public static final int CODE_421 = 421;
    public static final int CODE_422 = 422;
    /**
     * 错误码为420、421、422时清除用户信息并跳转登录页，返回空信息；
     * 其他错误码原样返回错误信息
     */
    private static String getNetExceptionMessage(int code, String msg){
        switch(code){
            case CODE_420:
            case CODE_421:
            case CODE_422:
                RwspUtils.saveUserInfo(MyApplication.getContext(), null);
                Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
                // context rather than from an Activity.
                MyApplication.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                msg = "";
                break;
        }
        return msg;
    }
}
