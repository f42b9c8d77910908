package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.net.SftpManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper for the settings, calibration, Wi-Fi and update screens: the control screen stays
 * beneath them, as in the app (their drone commands reach the drone through its bus handlers), and
 * the screens opened on top are closed with it.
 */
final class ControlBeneath {
    final ControlActivity control;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Starts the control screen as after a fresh start: no drone status yet and no SFTP session
     * (the singleton may still hold one to an earlier test's drone), so both come from this drone.
     */
    ControlBeneath() {
        App.flyStatus = 0;
        SftpManager.getInstance().disconnect();
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class).setup();
        screens.add(controller);
        control = controller.get();
    }

    /** Builds the screen that the last click started, as Android would, and ends the finished ones. */
    <T extends Activity> T open(Class<T> screen) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                screens.remove(i).pause().stop().destroy();
            }
        }
        Intent intent = shadowOf(control).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        SftpManager.getInstance().disconnect();
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm(BaseActivity screen) {
        click(screen.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Lets the app's clock run with the real one (the control screen polls the drone each second)
     * until done answers true, eight seconds at most.
     */
    static boolean until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
