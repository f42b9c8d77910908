package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.net.CameraControlTcpClient;
import com.gartavio.www.uav.net.CameraTcpClient;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.widgets.CameraSettingDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.DroneStandIn;

/**
 * Base of the control screen's tests: the drone stand-in for the class, the screen for each test,
 * driven as a user would (polls, take-off, landing), and what the test reads back.
 */
abstract class CameraControlScreen extends DroneOnThisMachine {
    ActivityController<ControlActivity> controller;
    ControlActivity activity;
    private int firstCommand;
    private long lastPoll;

    @AfterClass
    public static void disconnectSftp() {
        SftpManager.getInstance().disconnect();
    }

    /** Opens the control screen with the settings the test has made. */
    void open() {
        // The screen's state lives in App's statics, which outlive a test.
        App.flyStatus = 0;
        App.droneStatus = 0;
        firstCommand = drone.getCommands().size();
        controller = Robolectric.buildActivity(ControlActivity.class).setup();
        activity = controller.get();
    }

    /** One second on the screen's clock: the Wi-Fi poll sends 8001 and reconnects the camera control link. */
    void poll() {
        lastPoll = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Polls, a quarter second apart, until done answers true or the given number of polls is over. */
    void pollUntil(int polls, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < polls && !done.call(); i++) {
            poll();
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Polls until the drone's status shows the given flight state (9001 passes once per 800 ms). */
    void pollUntilFlyStatus(int status) throws Exception {
        pollUntil(20, () -> App.flyStatus == status);
        assertTrue("fly status " + App.flyStatus, App.flyStatus == status);
    }

    void linked() throws Exception {
        pollUntilFlyStatus(1);
        waitFor(() -> CameraControlTcpClient.getInstance().getStatus() == 2);
    }

    /** The fly arrow and its confirmation, then polls until the drone flies. */
    void takeOff() throws Exception {
        click(activity.iBtnOfFlyArrow);
        okLatestDialog();
        pollUntilFlyStatus(4);
    }

    /** Take-off starts the camera: start on 16886, the camera link on 16887, then the stream plays. */
    void takeOffWithCamera() throws Exception {
        takeOff();
        assertTrue(commands().toString(), ThisMachine.waitFor(() -> CameraTcpClient.getInstance().getStatus() == 2
                && activity.mStreamHandler != null && activity.mStreamHandler.isPlaying()));
    }

    void land() throws Exception {
        click(activity.iBtnOfFlyArrow);
        pollUntilFlyStatus(1);
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Releases a bar of the camera settings dialog at this progress, as a finger would. */
    static void release(CameraSettingDialog dialog, int bar, int progress) {
        SeekBar seekBar = dialog.findViewById(bar);
        seekBar.setProgress(progress);
        dialog.onStopTrackingTouch(seekBar);
    }

    static void okLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        assertTrue(ThisMachine.waitFor(done));
    }

    /** Waits until the stand-in has received a command with this prefix on this port. */
    void waitForCommand(final int port, final String prefix) throws Exception {
        assertTrue(commands().toString(), ThisMachine.waitFor(() -> count(port, prefix) > 0));
    }

    /** What the stand-in received since this screen opened, as "port text". */
    List<String> commands() {
        List<String> all = drone.getCommands();
        return all.subList(firstCommand, all.size());
    }

    int count(int port, String prefix) {
        int n = 0;
        for (String command : commands()) {
            if (command.startsWith(port + " " + prefix)) {
                n++;
            }
        }
        return n;
    }

    /** The resource an ImageView shows. */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static Object field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    String string(int id) {
        return activity.getString(id);
    }

    /** Leaves the screen; the drone drops the camera links so the clients are free for the next test. */
    @After
    public void close() throws Exception {
        if (controller == null) {
            return;
        }
        // A camera start answered within the last two seconds still has its timer running; it
        // would open the camera link for the next screen.
        Thread.sleep(Math.max(0, lastPoll + 3000 - System.currentTimeMillis()));
        controller.pause().stop().destroy();
        if (drone.getFlightState() != 1) {
            DroneUdpClient.getInstance().sendCommand("1002");
            waitFor(() -> drone.getFlightState() == 1);
        }
        drone.dropTcp(DroneStandIn.CAMERA_CONTROL);
        drone.dropTcp(DroneStandIn.CAMERA);
        waitFor(() -> CameraControlTcpClient.getInstance().getStatus() == 0
                && CameraTcpClient.getInstance().getStatus() == 0);
    }
}
