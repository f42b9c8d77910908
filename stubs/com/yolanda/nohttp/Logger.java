/*
 * Replacement for the NoHttp HTTP library, which no registry serves: only the members the app
 * calls, doing real HTTP with HttpURLConnection.
 */
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {
    public static void e(Object message) {
        Log.e("NoHttp", String.valueOf(message));
    }
}
