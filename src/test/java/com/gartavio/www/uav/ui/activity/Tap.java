package com.gartavio.www.uav.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * Clicks bound views as a finger does. ButterKnife's click listeners shut one shared gate on a
 * click and open it again from the main looper; a test that ends before the looper ran leaves it
 * shut for the tests after it, so each test opens it first.
 */
final class Tap {
    static void openGate() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void on(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
