/*
 * Debounces clicks app-wide: a call within 1000 ms of the previous call returns true.
 */
package com.cydalor.antifake.utils;

public class NoFastClickUtils
{

    private static long   lastClickTime;
    private static int    spaceTime = 1000;// 毫秒

    public static boolean isFastClick()
    {
        long currentTime = System.currentTimeMillis();// 当前系统时间
        boolean isFastClick;// 是否为快速点击
        if (currentTime - lastClickTime <= spaceTime)
        {
            isFastClick = true;
        }
        else
        {
            isFastClick = false;
        }
        // Updated even on fast calls, so after a pause, taps at t, t+500 and t+1200 ms give false,
        // true, true.
        lastClickTime = currentTime;
        return isFastClick;
    }
}
