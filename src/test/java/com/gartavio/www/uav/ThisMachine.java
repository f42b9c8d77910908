package com.gartavio.www.uav;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.ToastUtils;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Points the app's two address settings at the stand-ins on this machine, waits for answers
 * that reach the main thread, and reads the app's toasts.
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

    /** ToastUtils drops a repeat of its last text within 2 s; each test starts as a fresh app does. */
    public static void freshToasts() throws Exception {
        Field last = ToastUtils.class.getDeclaredField("lastMessage");
        last.setAccessible(true);
        last.set(null, "");
    }

    /** The text of the app's latest toast (ToastUtils shows its own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.xl_toast_txt)).getText().toString();
    }
}
