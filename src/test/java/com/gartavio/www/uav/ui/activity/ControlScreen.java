package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.DroneUdpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.DroneStandIn;

/**
 * The control screen linked to the drone stand-in on loopback, as the control tests share it. Live
 * video is off (the setting), so only the flight link runs.
 */
abstract class ControlScreen extends DroneOnThisMachine {
    private static long lastStatus;
    ActivityController<ControlActivity> controller;
    ControlActivity screen;

    @BeforeClass
    public static void countEarlierStatus() {
        lastStatus = System.currentTimeMillis(); // a status shown by an earlier class's screen still counts
    }

    @Before
    public void openScreen() throws Exception {
        AppSettings.getInstance().setOpenFpv(false);
        controller = Robolectric.buildActivity(ControlActivity.class).setup();
        screen = controller.get();
        poll();
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
        DroneUdpClient.getInstance().stopSendLoop();
        DroneUdpClient.getInstance().sendCommand("1002"); // the stand-in back on the ground for the next test
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app lets one 9001 through each 800 ms. */
    private static void spaceStatus() throws InterruptedException {
        long wait = lastStatus + 850 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
    }

    /** The screen's 1 s poll: 8001 out, the stand-in's 9001 shown. */
    void poll() throws Exception {
        spaceStatus();
        idle(1000);
        assertTrue(ThisMachine.waitFor(() -> screen.timeCount == ControlActivity.TIME_COUNT));
        lastStatus = System.currentTimeMillis();
    }

    /** The drone sends a status packet of its own; shown is what the screen then shows. */
    void report(String fields, Callable<Boolean> shown) throws Exception {
        spaceStatus();
        drone.sendToApp(DroneStandIn.CONTROL, "9001," + fields);
        assertTrue(ThisMachine.waitFor(shown));
        lastStatus = System.currentTimeMillis();
    }

    static String status(float height, int flightState) {
        return "battery_info:7.50,xyz_info:0:0:" + height + ",sonar_info:" + height + ",flight_state_info:"
                + flightState + ",drone_state_error:0:0,gps_info:22.5431:113.9513,drone_state:0";
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        idle(0);
    }

    static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle(0);
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    String string(int id) {
        return screen.getString(id);
    }

    /** How many times the stand-in got this command. */
    static int sent(String command) {
        int count = 0;
        for (String received : drone.getCommands()) {
            count += received.equals(DroneStandIn.CONTROL + " " + command) ? 1 : 0;
        }
        return count;
    }

    /** Drags a stick from its middle by dx, dy pixels and holds it there. */
    static void drag(View stick, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = stick.getWidth() / 2f, y = stick.getHeight() / 2f;
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
    }
}
