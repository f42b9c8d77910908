/*
 * Wraps android.util.Log behind one static switch, so every method writes nothing until
 * setEnabled(true) is called; methods without a tag parameter log under "uav_debug".
 */
package com.gartavio.www.uav.support;

import android.util.Log;

public class LogUtils {

    private static String TAG = "uav_debug";
    /**
     * Off by default; the switch applies to the whole process and is shared by every caller.
     */
    private static boolean enabled = false;

    /**
     * 设置日志开关
     */
    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    /**
     * Error级别
     */
    public static void logError(Throwable tr) {
        if (enabled) {

            // The empty message leaves only the throwable's stack trace in the log entry.
            Log.e(TAG, "", tr);
        }
    }

    /**
     * Logs at error level even for messages that are not errors, as the progress classes use it.
     */
    public static void logErrorMessage(String msg) {
        if (enabled) {

            Log.e(TAG, msg);
        }
    }

    /**
     * Info级别
     */
    public static void logInfo(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Debug级别
     */
    public static void logDebug(String msg) {
        if (enabled) {

            Log.d(TAG, msg);
        }
    }

    /**
     * Debug级别,指定TAG
     */
    public static void logDebugWithTag(String TAG, String msg) {
        // Within these methods the TAG parameter hides the static field.
        if (enabled) {

            Log.d(TAG, msg);
        }
    }

    /**
     * Verbose级别
     */
    public static void logVerbose(String msg) {
        if (enabled) {

            Log.v(TAG, msg);
        }
    }

    /**
     * Error级别,指定TAG
     */
    public static void logErrorWithTag(String TAG, String msg) {
        if (enabled) {

            Log.e(TAG, msg);
        }
    }

    /**
     * Info级别,指定TAG
     */
    public static void logInfoWithTag(String TAG, String msg) {
        if (enabled) {

            Log.i(TAG, msg);
        }
    }
}
