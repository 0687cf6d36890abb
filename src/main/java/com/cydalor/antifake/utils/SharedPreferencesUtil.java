/*
 * All keys live in one private preferences file, read and written through these two methods.
 */
package com.cydalor.antifake.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储，值为 Boolean 或 String（读取时由默认值决定）
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else {
            // Any non-Boolean is cast to String, so other types such as Integer throw
            // ClassCastException. A null goes to putString, which removes the key.
            editor.putString(key, (String) data);
        }
        // apply writes to disk asynchronously, but the new value can be read from memory at once.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        return sp.getString(key, (String) defValue);
    }
}
