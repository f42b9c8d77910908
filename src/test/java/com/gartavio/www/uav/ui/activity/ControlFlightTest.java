/*
 * Flies the control screen through ControlScreen's helpers: status reports from the drone, clicks,
 * dialog presses and joystick drags, with checks on what the drone received. Flight commands
 * (take-off 1001, land 1002, home 1003, surround 1004, land confirmation 8003) are sent repeatedly
 * until the drone answers. Each test then checks that the count sent is at least one and below 17,
 * and that the matching subscription has ended. Some actions are refused by toast: take-off on a
 * low battery, others unless flying, some in tilt mode, surround above 5 m. The last two tests
 * check the flight log row for today and the stick scaling in RollPitchJoystickListener and
 * YawThrustJoystickListener.
 */
package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.db.FollowDatabaseHelper;
import com.gartavio.www.uav.net.DroneUdpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.DroneStandIn;

/**
 * Flying from the control screen against the drone stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlFlightTest extends ControlScreen {

    /**
     * Reports flight state 4 at this height and waits until both App.flyStatus and the selected
     * fly arrow show the screen has taken it in.
     */
    private void fly(float height) throws Exception {
        report(status(height, 4), () -> App.flyStatus == 4 && screen.iBtnOfFlyArrow.isSelected());
    }

    @Test
    public void takeOffIsRefusedOnALowBatteryElseSentUntilTheDroneAnswers() throws Exception {
        // A battery of 6.75 is refused after the confirmation dialog; 7.9 passes.
        drone.setBattery(6.75f);
        poll();
        int before = sent("1001");
        click(R.id.iBtn_of_fly_arrow);
        assertEquals(string(R.string.ensure_take_off), dialogText());
        press(BUTTON_POSITIVE);
        assertEquals(string(R.string.battery_is_low), toast());

        drone.setBattery(7.9f);
        poll();
        // A poll alone sends no take-off, so later counts come only from the click.
        assertEquals(before, sent("1001"));
        click(R.id.iBtn_of_fly_arrow);
        press(BUTTON_POSITIVE);
        assertTrue(ThisMachine.waitFor(() -> screen.iBtnOfFlyArrow.isSelected()));
        assertTrue(screen.takeOffSubscription.isUnsubscribed());
        // The send count is checked after the subscription ends, so at least one send reached the
        // drone and the resending stopped before 17 tries.
        assertTrue(sent("1001") - before >= 1 && sent("1001") - before < 17);
        poll();
        assertEquals(string(R.string.take_off), text(R.id.tv_of_plane_state));
        assertEquals("1.0", text(R.id.tv_of_height));
    }

    @Test
    public void landIsSentUntilTheDroneAnswersAndALandingTheDroneAsksIsConfirmed() throws Exception {
        fly(3);
        int before = sent("1002");
        click(R.id.iBtn_of_fly_arrow);
        assertTrue(ThisMachine.waitFor(() -> screen.landSubscription.isUnsubscribed()));
        assertTrue(sent("1002") - before >= 1 && sent("1002") - before < 17);

        // 8004 is the drone asking to land. Cancelling the dialog sends nothing, and a second 8004
        // shows it again.
        drone.sendToApp(DroneStandIn.CONTROL, "8004");
        assertTrue(ThisMachine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(string(R.string.ensure_land), dialogText());
        press(BUTTON_NEGATIVE);
        drone.sendToApp(DroneStandIn.CONTROL, "8004");
        assertTrue(ThisMachine.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(0, sent("8003,yes"));
        // Confirming resends "8003,yes" until the drone answers and ensureLandSubscription ends.
        press(BUTTON_POSITIVE);
        assertTrue(ThisMachine.waitFor(() -> screen.ensureLandSubscription.isUnsubscribed()));
        assertTrue(sent("8003,yes") >= 1 && sent("8003,yes") < 17);
    }

    @Test
    public void returnHomeNeedsFlyingIsAskedAndSentUntilTheDroneAnswers() throws Exception {
        // Before flying, return home is refused with a toast and no dialog.
        click(R.id.iBtn_of_back_home);
        assertEquals(string(R.string.can_not_execute_task), toast());
        fly(3);
        int before = sent("1003");
        click(R.id.iBtn_of_back_home);
        assertEquals(string(R.string.ensure_back_home), dialogText());
        press(BUTTON_POSITIVE);
        assertTrue(ThisMachine.waitFor(() -> screen.homeSubscription.isUnsubscribed()));
        assertTrue(sent("1003") - before >= 1 && sent("1003") - before < 17);
        // Replies 3002 and 3003 each map to their own failure toast.
        drone.sendToApp(DroneStandIn.CONTROL, "3002");
        assertTrue(ThisMachine.waitFor(() -> string(R.string.back_to_station_fail_with_no_station_gps).equals(toast())));
        drone.sendToApp(DroneStandIn.CONTROL, "3003");
        assertTrue(ThisMachine.waitFor(() -> string(R.string.back_to_station_fail_with_weak_gps).equals(toast())));
    }

    /**
     * Builds an event for the default sensor of this type and hands it to the listeners already
     * registered. The sensor must have been added to the shadow first, as the tilt test does.
     */
    private static void sense(SensorManager sensors, int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), values).build());
    }

    private Dialog surroundDialog() {
        click(R.id.iBtn_of_surround);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void surroundKeepsRadiusAndDirectionAndIsSentUntilTheDroneAnswersButNotAbove5m() throws Exception {
        fly(3);
        Dialog dialog = surroundDialog();
        // Counterclockwise is stored as direction -1, and radius progress 50 as 3.0 m; both appear
        // in the sent "1004,3.0,-1".
        dialog.findViewById(R.id.iBtn_of_ccw_surround).performClick();
        idle(0);
        SeekBar radius = dialog.findViewById(R.id.sb_of_rotate_radius);
        radius.setProgress(50);
        shadowOf(radius).getOnSeekBarChangeListener().onStopTrackingTouch(radius);
        assertEquals(-1, AppSettings.getInstance().getSurroundDirection());
        assertEquals(3.0f, AppSettings.getInstance().getSurroundRadius(), 0);
        dialog.findViewById(R.id.iBtn_of_surround).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(ThisMachine.waitFor(() -> screen.surroundSubscription.isUnsubscribed()));
        int sent = sent("1004,3.0,-1");
        assertTrue(sent >= 1 && sent < 17);

        // At a reported 6 m the surround is refused, and the send count stays as it was.
        report(status(6, 4), () -> "6.0".equals(text(R.id.tv_of_height)));
        surroundDialog().findViewById(R.id.iBtn_of_surround).performClick();
        idle(0);
        assertEquals(string(R.string.high_to_surround), toast());
        assertEquals(sent, sent("1004,3.0,-1"));
    }

    @Test
    public void tiltModeIsTurnedOnOnlyWhileFlyingRefusesFlightCommandsAndTurnsBack() throws Exception {
        // Tilt mode cannot be turned on before flying.
        click(R.id.iBtn_of_control_mode);
        assertEquals(string(R.string.acct_mode_failed), toast());
        fly(3);
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        // The sensors are added before the mode is turned on, so the tilt fragment finds them when
        // it registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        click(R.id.iBtn_of_control_mode);
        assertEquals(string(R.string.turn_acct_control_mode), dialogText());
        press(BUTTON_POSITIVE);
        assertNotNull(screen.getFragmentManager().findFragmentByTag("aactFragment"));
        assertNull(screen.getFragmentManager().findFragmentByTag("slideControlFragment"));
        assertFalse(screen.iBtnOfControlMode.isSelected());
        // the phone tilted 30 degrees: 20 past the dead zone, 251 of 441, times 0.3
        sense(sensors, Sensor.TYPE_MAGNETIC_FIELD, 0, 30, -40);
        // Gravity split for a 30 degree tilt: 9.81 × sin 30° is 4.905 and 9.81 × cos 30° is 8.496.
        sense(sensors, Sensor.TYPE_ACCELEROMETER, 0, -4.905f, 8.496f);
        drag(screen.findViewById(R.id.joystickView), -5000, 0);
        assertTrue(ThisMachine.waitFor(() -> "1000,75,0,-250,500,0".equals(drone.getLastStick())));

        click(R.id.iBtn_of_fly_arrow);
        // In tilt mode landing, return home and surround each answer with their own refusal toast.
        assertEquals(string(R.string.acct_mode_not_land), toast());
        click(R.id.iBtn_of_back_home);
        assertEquals(string(R.string.acct_mode_not_back_home), toast());
        surroundDialog().findViewById(R.id.iBtn_of_surround).performClick();
        idle(0);
        assertEquals(string(R.string.acct_mode_not_surround), toast());

        // A second tap on the mode button brings back the slide control fragment and selects the
        // button.
        click(R.id.iBtn_of_control_mode);
        assertNotNull(screen.getFragmentManager().findFragmentByTag("slideControlFragment"));
        assertNull(screen.getFragmentManager().findFragmentByTag("aactFragment"));
        assertTrue(screen.iBtnOfControlMode.isSelected());
    }

    @Test
    public void sticksAreSentWhileFlyingWithDirectionAndSensitivityApplied() throws Exception {
        fly(3);
        // A full right drag on the right stick gives roll -132, and a full up drag on the left
        // stick gives throttle 1000.
        drag(screen.findViewById(R.id.joystickRightView), 5000, 0);
        drag(screen.findViewById(R.id.joystickLeftView), 0, -5000);
        assertTrue(ThisMachine.waitFor(() -> "1000,-132,0,0,1000,0".equals(drone.getLastStick())));
        // With the plane direction setting on, a down drag on the right stick moves the third
        // field to 132 instead.
        AppSettings.getInstance().setPlaneDirection(true);
        drag(screen.findViewById(R.id.joystickRightView), 0, 5000);
        assertTrue(ThisMachine.waitFor(() -> "1000,0,132,0,1000,0".equals(drone.getLastStick())));
        // a gesture the system cancels lets the stick go back to the middle
        screen.findViewById(R.id.joystickRightView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertTrue(ThisMachine.waitFor(() -> "1000,0,0,0,1000,0".equals(drone.getLastStick())));
        drag(screen.findViewById(R.id.joystickRightView), 0, 5000);

        // After landing (state 1) stick moves are no longer sent. The 100 ms sleep gives a send
        // the chance to appear, and the last stick stays unchanged.
        report(status(0, 1), () -> App.flyStatus == 1);
        drag(screen.findViewById(R.id.joystickRightView), -5000, 0);
        Thread.sleep(100);
        assertEquals("1000,0,132,0,1000,0", drone.getLastStick());
    }

    /**
     * Reads the fly_data row whose date is today's yyyyMMdd number and fails if there is none. The
     * values come back as duration, pictures, videos, height, distance.
     */
    private long[] todaysRow(SQLiteDatabase db, int today) {
        Cursor row = db.rawQuery("select duration, pictures, videos, height, distance from fly_data where date = ?",
                new String[]{String.valueOf(today)});
        assertTrue(row.moveToFirst());
        long[] values = {row.getLong(0), row.getLong(1), row.getLong(2), row.getLong(3), row.getLong(4)};
        row.close();
        return values;
    }

    @Test
    public void eachFlightIsWrittenToTodaysRowOfTheFlightLog() throws Exception {
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        SQLiteDatabase db = new FollowDatabaseHelper(App.getInstance()).getReadableDatabase();
        report(status(1, 2), () -> App.flyStatus == 2);
        // The drone moves to 3, 4 at 6 m; the 3-4-5 triangle puts it 5 m from the start, and back
        // to 0, 0 adds another 5.
        report(status(6, 4).replace("0:0:6.0", "3:4:6.0"), () -> App.flyStatus == 4);
        report(status(0, 1), () -> App.flyStatus == 1);
        long[] first = todaysRow(db, today);
        assertTrue(first[0] > 0);
        assertEquals(0, first[1]);
        assertEquals(0, first[2]);
        assertEquals(6, first[3]);
        assertEquals(10, first[4]); // 5 m out and 5 m back

        report(status(1, 2), () -> App.flyStatus == 2);
        report(status(0, 1), () -> App.flyStatus == 1);
        long[] both = todaysRow(db, today);
        // A second flight on the same day adds to the same row: duration grows, while height and
        // distance stay 6 and 10 because it never climbed or moved.
        assertTrue(both[0] > first[0]);
        assertEquals(6, both[3]);
        assertEquals(10, both[4]);
        db.close();
    }

    @Test
    public void stickScalingKeepsTheLeftSticksMainAxisAndEachSensitivity() {
        AppSettings.getInstance().setControlRollSensitivity(0.6f);
        AppSettings.getInstance().setControlYawSensitivity(0.5f);
        // The listeners write into the DroneUdpClient singleton's fields, which the test reads
        // directly.
        DroneUdpClient sticks = DroneUdpClient.getInstance();
        // Roll sensitivity 0.6 with a move of 0.5 right and 0.25 down gives roll -132 and pitch
        // 33.
        new RollPitchJoystickListener(screen).onMoved(0.5f, -0.25f);
        assertEquals(-132, sticks.roll);
        assertEquals(33, sticks.pitch);
        new YawThrustJoystickListener(screen).onMoved(0.5f, 0.2f);
        assertEquals(62, sticks.yaw);
        assertEquals(500, sticks.throttle);
        // Here the vertical 0.5 outweighs the horizontal -0.1, so yaw drops to 0 and only the main
        // axis is kept.
        new YawThrustJoystickListener(screen).onMoved(-0.1f, 0.5f);
        assertEquals(0, sticks.yaw);
        assertEquals(250, sticks.throttle);
    }
}
