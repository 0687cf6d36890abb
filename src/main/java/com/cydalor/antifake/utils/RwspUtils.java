/*
 * Stores two objects as JSON strings under fixed keys through SharedPreferencesUtil and parses
 * them back with Gson. A stored value survives only while its class's field names still match the
 * saved JSON.
 */
package com.cydalor.antifake.utils;

import android.content.Context;

import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.constant.Constants;
import com.google.gson.Gson;

/**
 * 读写本地保存的用户信息和扫描配置（JSON）
 */
public class RwspUtils {

    /**
     * bean 为 null 时存下 "null"，之后 getUserInfo 返回 null，即清除登录用户
     */
    public static void saveUserInfo(Context context, UserInfoBean bean) {
        SharedPreferencesUtil.saveData(context, Constants.USER_INFO_BEAN_KEY, new Gson().toJson(bean));
    }

    /**
     * 未登录返回 null
     */
    public static UserInfoBean getUserInfo(Context context) {
        // With nothing saved, the default "" is parsed, which Gson turns into null.
        return new Gson().fromJson((String) SharedPreferencesUtil.getData(context, Constants.USER_INFO_BEAN_KEY, ""), UserInfoBean.class);
    }

    public static void saveScanConfig(Context context, ScanConfigBean bean) {
        // Passing null stores "null", which getScanConfig then reads back as null.
        SharedPreferencesUtil.saveData(context, Constants.SCAN_INFO_BEAN_KEY, new Gson().toJson(bean));
    }

    /**
     * 未保存过返回 null
     */
    public static ScanConfigBean getScanConfig(Context context) {
        return new Gson().fromJson((String) SharedPreferencesUtil.getData(context, Constants.SCAN_INFO_BEAN_KEY, ""), ScanConfigBean.class);
    }
}
