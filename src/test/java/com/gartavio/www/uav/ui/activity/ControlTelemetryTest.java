package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.hwangjr.rxbus.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DroneStandIn;

/**
 * The control screen's link to the drone stand-in, its warnings, and leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlTelemetryTest extends ControlScreen {

    /**
     * The battery icon is the view's background while the GPS icon is its drawable, so the two
     * helpers read different parts of their views.
     */
    private int battery() {
        return shadowOf(screen.ivOfBattery.getBackground()).getCreatedFromResId();
    }

    private int gps() {
        return shadowOf(screen.ivOfGps.getDrawable()).getCreatedFromResId();
    }

    private String state() {
        return text(R.id.tv_of_plane_state);
    }

    @Test
    public void theScreenPollsTheDroneShowsItsStatusAndShowsDisconnectedWhenItFallsSilent() throws Exception {
        // The opening poll carries 8001,1. Once the plane direction setting is turned on further
        // down, the next poll carries 8001,-1.
        assertTrue(sent("8001,1") > 0);
        assertEquals(string(R.string.ready_to_fly), state());
        assertEquals(R.mipmap.gps_pre, gps());
        // The stored versions and the Wi-Fi mode "5" are asserted only after the version, system
        // and Wi-Fi mode subscriptions have all ended.
        assertTrue(ThisMachine.waitFor(() -> screen.getVersionSubscription.isUnsubscribed()
                && screen.getSystemSubscription.isUnsubscribed() && screen.getWifiModeSubscription.isUnsubscribed()
                && App.getInstance().hasSD));
        assertEquals("1.1.3", AppSettings.getInstance().getSnavVersion());
        assertEquals(DroneStandIn.SYSTEM_VERSION, AppSettings.getInstance().getSystemVersion());
        assertTrue(App.new_camera);
        assertTrue(sent("1026") > 0);
        assertEquals("5", App.WIFI_MODE);
        AppSettings.getInstance().setPlaneDirection(true);
        poll();
        assertTrue(sent("8001,-1") > 0);
        assertEquals(R.mipmap.d_dianchi9, battery()); // 7.9 V on the ground

        // Heights show with one decimal, 12.34 as 12.3. The distance comes from the x and y of
        // xyz_info: the square root of 3² + 4² is 5.0.
        report("battery_info:7.90,xyz_info:3:4:12.34,sonar_info:12.34,flight_state_info:4,drone_state_error:0:0,"
                + "gps_info:22.5431:113.9513,drone_state:0", () -> "12.3".equals(text(R.id.tv_of_height)));
        assertEquals("5.0", text(R.id.tv_of_far));
        assertEquals(string(R.string.flying), state());

        // idle advances the screen's clock without real waiting. After 3 s of silence the screen
        // still shows flying; after 4 s it shows disconnected and the GPS icon becomes gps_nor.
        drone.stop();
        try {
            idle(3000);
            assertEquals(string(R.string.flying), state());
            idle(1000);
            assertEquals(string(R.string.drone_disconnect_to_plane), state());
            assertEquals(R.mipmap.gps_nor, gps());
        } finally {
            drone = new DroneStandIn("127.0.0.1", 22, null);
            drone.start();
        }
    }

    @Test
    public void lowBatteryFlashesInFlightAndHeightMotorAndErrorWarningsAreShown() throws Exception {
        // The poll reads 6.75 V, and 7.9 V is not polled before the asserts, so the low-battery
        // state and d_dianchi1 come from 6.75 V.
        drone.setBattery(6.75f);
        poll();
        drone.setBattery(7.9f);
        assertEquals(string(R.string.battery_is_low), state());
        assertEquals(R.mipmap.d_dianchi1, battery());
        assertFalse(screen.waringAnimRunning);

        // At 6.60 V in flight state 4, the screen turns the state text red, puts shape_of_waring
        // behind the content and dims it below full alpha, unlike on the ground.
        report("battery_info:6.60,xyz_info:0:0:3,sonar_info:3,flight_state_info:4,drone_state_error:0:0,"
                + "gps_info:22.5431:113.9513,drone_state:0", () -> App.flyStatus == 4);
        assertEquals(string(R.string.low_battery_to_land), state());
        assertEquals(Color.RED, screen.tvOfPlaneState.getCurrentTextColor());
        assertEquals(R.drawable.shape_of_waring, shadowOf(screen.flOfContent.getBackground()).getCreatedFromResId());
        assertTrue(screen.flOfContent.getAlpha() < 1);

        // The one-word packets 9101 and 3001 are checked only by their toasts.
        drone.sendToApp(DroneStandIn.CONTROL, "9101");
        assertTrue(ThisMachine.waitFor(() -> string(R.string.high_warning).equals(toast())));
        drone.sendToApp(DroneStandIn.CONTROL, "3001");
        assertTrue(ThisMachine.waitFor(() -> string(R.string.check_motor).equals(toast())));

        // With errors reported, the messages are joined with a semicolon and the flashing stops:
        // full alpha and no background.
        report("battery_info:7.50,xyz_info:0:0:3,sonar_info:3,flight_state_info:4,drone_state_error:1:1:3:5,"
                + "gps_info:22.5431:113.9513,drone_state:1", () -> App.droneStatus == 1);
        assertEquals(string(R.string.motor_error) + ";" + string(R.string.imu_error), state());
        assertEquals(Color.RED, screen.tvOfPlaneState.getCurrentTextColor());
        assertEquals(1, screen.flOfContent.getAlpha(), 0);
        assertNull(screen.flOfContent.getBackground());
    }

    /**
     * Takes the next started activity off Robolectric's queue, so each click is checked against
     * its own start.
     */
    private String next() {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private void back() {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void filesSettingsAfterTheFreeDiskQueryAndGuideOpenAndBackTwiceExits() throws Exception {
        assertTrue(ThisMachine.waitFor(() -> App.getInstance().hasSD));
        click(R.id.iBtn_of_file);
        assertEquals(FileManagerActivity.class.getName(), next());
        click(R.id.iBtn_of_setting);
        assertEquals(SettingActivity.class.getName(), next());
        assertTrue(ThisMachine.waitFor(() -> "7.2G".equals(App.getInstance().getFreeDisk())));
        assertTrue(sent("8015") > 0);
        click(R.id.iBtn_of_help);
        assertEquals(GuideActivity.class.getName(), next());

        // The first back only warns with a toast; the second finishes the screen.
        back();
        assertEquals(string(R.string.tap_again_exit), toast());
        assertFalse(screen.isFinishing());
        back();
        assertTrue(screen.isFinishing());
    }

    /**
     * Posts the 9001 status on the bus tag and runs the main looper once, so each packet's effect
     * is visible right after.
     */
    private void packet(String fields) {
        CommandReturnEvent event = new CommandReturnEvent();
        event.setData("9001," + fields);
        RxBus.get().post("udp_commond_return", event);
        idle(0);
    }

    @Test
    public void statusFieldsAreReadAMalformedPacketIsDroppedAndEveryReplyIsHandled() throws Exception {
        Thread.sleep(300); // late replies to the opening poll are shown first; the clock stays, so no new poll
        idle(0);
        // Here the height 1.5 comes from sonar_info 1.46, not from xyz's 7, and gps_info invalid
        // gives gps_no.
        packet("battery_info:7.5,xyz_info:3:4:7,sonar_info:1.46,flight_state_info:4,drone_state_error:0:0,gps_info:invalid,drone_state:0");
        assertEquals("1.5", text(R.id.tv_of_height));
        assertEquals("5.0", text(R.id.tv_of_far));
        assertEquals(R.mipmap.gps_no, gps());
        // With sonar at 2.5, the height comes from xyz's 7.25, shown as 7.3. The distance is the
        // root of 6² + 8² = 10.0, and a missing gps_info gives gps_nor.
        packet("battery_info:7.5,xyz_info:6:8:7.25,sonar_info:2.5,flight_state_info:4,drone_state_error:0:0,drone_state:0");
        assertEquals("7.3", text(R.id.tv_of_height));
        assertEquals("10.0", text(R.id.tv_of_far));
        assertEquals(R.mipmap.gps_nor, gps());
        // With only two parts in xyz_info the packet is dropped, so the height and the flying
        // state stay as before.
        packet("battery_info:7.5,xyz_info:6:8,sonar_info:1,flight_state_info:5,drone_state_error:0:0,drone_state:0");
        assertEquals("7.3", text(R.id.tv_of_height));
        assertEquals(string(R.string.flying), state());
        // flight_state_info 0 leaves flying shown.
        packet("battery_info:7.5,xyz_info:6:8:7,sonar_info:1,flight_state_info:0,drone_state_error:0:0,drone_state:0");
        assertEquals(string(R.string.flying), state());

        // Flight state 1 shows ready to fly. With gps_info invalid, the take-off arrow asks for
        // confirmation first, and the negative button declines.
        packet("battery_info:7.9,xyz_info:0:0:0,sonar_info:0,flight_state_info:1,drone_state_error:1:10,gps_info:invalid,drone_state:1");
        assertEquals(string(R.string.ready_to_fly), state());
        click(R.id.iBtn_of_fly_arrow);
        assertEquals(string(R.string.ensure_take_off_with_invalid_gps), dialogText());
        press(BUTTON_NEGATIVE);

        // two replies that arrive before the screen reads either are both handled
        drone.sendToApp(DroneStandIn.CONTROL, "9002,1.2.0");
        // Sleeping 100 ms lets both replies arrive before the looper runs once.
        drone.sendToApp(DroneStandIn.CONTROL, "9010,2.0.0");
        Thread.sleep(100);
        idle(0);
        assertEquals("1.2.0", AppSettings.getInstance().getSnavVersion());
        assertEquals("2.0.0", AppSettings.getInstance().getSystemVersion());
    }
}
