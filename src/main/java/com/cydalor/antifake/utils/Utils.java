/*
 * Static helpers. Those without a Context parameter reach resources through
 * MyApplication.getContext(); the rest use the context or activity passed in.
 */
package com.cydalor.antifake.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.cydalor.antifake.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

public class Utils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 1 dp at density 2.75
        // gives 3.25 and so 3.
        return (int) (dp * getResource().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 当前版本号 versionCode
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 stands for an unknown version when the package lookup fails.
            return 0;
        }
    }

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean isPhoneNumberValid(String phone) {
        // matches requires the whole string to fit. For example, 13900000000 passes, 12900000000
        // fails on the second digit, and a 10-digit number fails on length.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 收起软键盘
     */
    public static void dismissInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Bitmap convertBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 把图片存为缓存目录下的 jpg 文件（用于上传头像）
     */
    public static File getFile(Bitmap bitmap) {
        // The fixed name means each call overwrites the previous file, and the file is returned
        // even if writing failed.
        File file = new File(getContext().getCacheDir(), "head.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 标题栏按钮用的图标，已设好 24dp 的边界，可直接 setCompoundDrawables
     */
    public static Drawable getTitleDrawable(int id) {
        Drawable drawable = getResource().getDrawable(id);
        // At density 3, dip2px(24) is 72.5 truncated to 72, so the icon is 72 by 72 px.
        drawable.setBounds(0, 0, dip2px(24), dip2px(24));
        return drawable;
    }

    /**
     * 回调 true 表示这些权限都已授予；只看当前授权状态，不弹窗申请（崩溃处理时以 Application 调用）
     */
    public static void checkPermissions(Context context, String[] permissions, Action1<Boolean> action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // The callback runs synchronously and only once: false at the first permission not
                // granted, or true after all pass, so an empty array gives true.
                action.call(false);
                return;
            }
        }
        action.call(true);
    }
}
