/*
 * Shows the given text as a short toast; call it from the main thread.
 */
package com.cydalor.antifake.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtile {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
