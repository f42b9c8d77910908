package com.gartavio.www.uav;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartavio.www.uav.config.AppSettings;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Points the app's two address settings at the stand-ins on this machine, and waits for answers
 * that reach the main thread.
 */
public final class ThisMachine {
    public static final int SERVER_PORT = 18080;

    public static void pointSettingsHere() throws Exception {
        App.getInstance().getSharedPreferences("uav_setting", 0).edit()
                .putString("drone_address", "127.0.0.1")
                .putString("server_address", "http://127.0.0.1:" + SERVER_PORT)
                .commit();
        // AppSettings keeps the preferences of the test that made it; this test's are read anew.
        Field instance = AppSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper until done answers true, for five seconds at most.
     */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
