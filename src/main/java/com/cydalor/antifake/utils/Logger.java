/*
 * Wraps android.util.Log with a global threshold: each method logs only when LOG_LEVEL is strictly
 * greater than its level constant.
 */
package com.cydalor.antifake.utils;

import android.util.Log;

/**
 * 日志类
 */

public class Logger
{

    /**
     * Public and mutable; at 7 all five levels print, at 3 only w and e print (3 > 2, 3 > 1), and
     * at 1 nothing prints.
     */
    public static int LOG_LEVEL = 7;

    public static final int ERROR = 1;
    public static final int WARN = ERROR + 1;
    public static final int INFO = WARN + 1;
    public static final int DEBUG = INFO + 1;
    public static final int VERBOSE = DEBUG + 1;

    public static void v(String tag, String msg)
    {
        if (LOG_LEVEL > VERBOSE)
        {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg)
    {
        if (LOG_LEVEL > DEBUG)
        {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (LOG_LEVEL > INFO)
        {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg)
    {
        if (LOG_LEVEL > WARN)
        {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg)
    {
        if (LOG_LEVEL > ERROR)
        {
            Log.e(tag, msg);
        }
    }
}
