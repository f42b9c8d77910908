/*
 * Checks that the Wi-Fi form, reached from the settings screen, refuses bad input and, once
 * confirmed, sends the name and password to the drone. setUp makes the phone look joined to a
 * network named drone-ap and waits for App.flyStatus to become 1. It then clicks the control
 * screen's settings button and the settings screen's Wi-Fi row. Each test opens UpdateWifiActivity
 * and fills it through save, which also answers the confirmation dialog, then reads the outcome
 * from the toast text or from what the inherited drone recorded.
 */
package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.click;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.DroneStandIn;

/**
 * The drone's Wi-Fi name and password, from the settings screen, reach the drone as
 * 1025,name,password through the control screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateWifiActivityTest extends DroneOnThisMachine {
    private ControlBeneath app;

    @Before
    public void setUp() throws Exception {
        // The SSID set here is the one the Wi-Fi screen is expected to prefill into its name
        // field, as the first test checks.
        WifiInfo phoneOnTheDrone = ShadowWifiInfo.newInstance();
        shadowOf(phoneOnTheDrone).setSSID("drone-ap");
        shadowOf((WifiManager) App.getInstance().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(phoneOnTheDrone);
        app = new ControlBeneath();
        // The wait is asserted so that setup fails here, before any click is made on a control
        // screen that has not linked yet.
        assertTrue(until(() -> App.flyStatus == 1));
        click(app.control.findViewById(R.id.iBtn_of_setting));
        click(app.open(SettingActivity.class).llOfWifiUpdate);
    }

    @After
    public void tearDown() {
        app.close();
    }

    private static void save(UpdateWifiActivity wifi, String name, String password) {
        wifi.etOfWifiName.setText(name);
        wifi.etOfWifiPwd.setText(password);
        click(wifi.iBtnOfSave);
        // The save button is expected to open a confirmation; the cast and the message check both
        // assume the latest dialog is that AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(wifi.getString(R.string.string_wifi_update_notice), shadowOf(confirm).getMessage().toString());
        // Input is checked only after the confirm button is pressed, which is why the refusal
        // toasts in the tests follow a full save.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theNewNameAndPasswordReachTheDrone() throws Exception {
        UpdateWifiActivity wifi = app.open(UpdateWifiActivity.class);
        assertEquals("drone-ap", wifi.etOfWifiName.getText().toString());
        save(wifi, "drone-ap", "");
        assertEquals(wifi.getString(R.string.wifi_pwd_is_null), toast());
        // A refused save leaves the screen open, so the same activity can be filled again.
        assertFalse(wifi.isFinishing());
        save(wifi, "my drone", "secret99");
        // The command reaches the drone asynchronously, so the test polls for the name before it
        // reads the password.
        assertTrue(until(() -> "my drone".equals(drone.getWifiName())));
        assertEquals("secret99", drone.getWifiPassword());
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void anEmptyNameOrShortPasswordIsRefused() throws Exception {
        UpdateWifiActivity wifi = app.open(UpdateWifiActivity.class);
        // Two spaces count as an empty name, so the name is trimmed before it is checked.
        save(wifi, "  ", "secret99");
        assertEquals(wifi.getString(R.string.wifi_name_is_null), toast());
        // " 1234567 " trims to 7 characters and is refused as short, while "secret99" (8
        // characters) passes, so 8 is the shortest password accepted.
        save(wifi, "my drone", " 1234567 ");
        assertEquals(wifi.getString(R.string.wifi_pwd_is_short), toast());
        save(wifi, " my drone ", " secret99 ");
        // The padded name and password arrive trimmed, joined by commas after code 1025 on the
        // control port.
        assertTrue(until(() -> "1025,my drone,secret99".equals(drone.getLastCommand(DroneStandIn.CONTROL))));
    }
}
