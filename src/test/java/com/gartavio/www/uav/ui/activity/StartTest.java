/*
 * Checks the splash timing and its target screen. Nothing starts within 1.9 s, but a screen has
 * started by 2.1 s. The target is the login screen without a stored login and the control screen
 * with one.
 */
package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The splash shows for two seconds, then opens the control screen with a stored login, else
 * the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each splash is built, and before the second test stores its login.
        ThisMachine.pointSettingsHere();
    }

    private String afterSplash() {
        StartActivity2 splash = Robolectric.buildActivity(StartActivity2.class).setup().get();
        // At 1900 ms nothing has started yet. After 200 ms more, 2100 ms in total, the next screen
        // must have started, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutALoginTheSplashOpensTheLoginScreen() {
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    @Test
    public void withAStoredLoginTheSplashOpensTheControlScreen() {
        // The stored login flag has to be set before the splash is built.
        AppSettings.getInstance().setAppLogin(true);
        assertEquals(ControlActivity.class.getName(), afterSplash());
    }
}
