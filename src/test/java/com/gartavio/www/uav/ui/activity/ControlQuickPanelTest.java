package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageButton;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.widgets.MoreSettingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.DroneStandIn;

/**
 * The quick "more settings" panel, and the Wi-Fi signal icon with its adaptive video
 * resolution, on the control screen beside the drone stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlQuickPanelTest extends CameraControlScreen {
    /**
     * Both flags are static, so they are cleared after each test to keep them from reaching later
     * tests.
     */
    @After
    public void tearDown() throws Exception {
        App.debug = false;
        App.dynamicPix = false;
    }

    /**
     * Clicks More and takes the most recent dialog, which must be the MoreSettingDialog.
     */
    private MoreSettingDialog openPanel() {
        click(activity.iBtnOfMore);
        return (MoreSettingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theQuickPanelKeepsItsSwitchesAndSendsTheDronesOnes() throws Exception {
        open();
        MoreSettingDialog panel = openPanel();
        ImageButton sd = panel.findViewById(R.id.iBtn_of_store_to_sd);
        // before the drone has told whether it has a card
        click(sd);
        // Before linking, the SD switch is refused with a toast and stays off.
        assertEquals(string(R.string.sd_is_not_exist), toast());
        assertFalse(sd.isSelected());
        click(activity.iBtnOfMore);

        linked();
        panel = openPanel();
        click(panel.findViewById(R.id.iBtn_of_mute_switch));
        click(panel.findViewById(R.id.iBtn_of_plane_arrow));
        click(panel.findViewById(R.id.iBtn_of_fast_mode));
        assertTrue(AppSettings.getInstance().isPhotoMute());
        // Fast mode shows up as 0.6 roll and pitch sensitivity. The plane-arrow switch shows up in
        // the next poll, whose 8001 then carries -1.
        assertEquals(0.6f, AppSettings.getInstance().getControlRollSensitivity(), 0);
        assertEquals(0.6f, AppSettings.getInstance().getControlPitchSensitivity(), 0);
        poll();
        waitForCommand(DroneStandIn.CONTROL, "8001,-1");

        ImageButton band = panel.findViewById(R.id.iBtn_of_wifMode);
        assertTrue(band.isSelected());
        click(band);
        // The band switch asks first. Confirming sends 1028, turns the button off and sets
        // App.WIFI_MODE to "2".
        okLatestDialog();
        waitForCommand(DroneStandIn.CONTROL, "1028");
        waitFor(() -> !band.isSelected());
        assertEquals("2", App.WIFI_MODE);

        ImageButton gps = panel.findViewById(R.id.iBtn_of_openGps);
        assertTrue(gps.isSelected());
        click(gps);
        waitForCommand(DroneStandIn.CONTROL, "1104");
        waitFor(() -> !gps.isSelected());

        click(activity.iBtnOfMore);
        takeOffWithCamera();
        panel = openPanel();
        click(panel.findViewById(R.id.iBtn_of_store_to_sd));
        waitForCommand(DroneStandIn.CAMERA, "sd1");
        assertTrue(AppSettings.getInstance().isSaveToSd());
    }

    @Test
    public void theWifiIconFollowsTheSignalOpensTheWifiSettingsAndASignalChangeSwitchesTheVideo() throws Exception {
        // a debug build with the adaptive video resolution
        App.debug = true;
        App.dynamicPix = true;
        // rssiCount is static on the screen class, so it is zeroed before the screen opens to
        // start from a known count.
        ControlActivity.rssiCount = 0;
        open();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setConnectionInfo(info);
        // -60, -75 and -85 map in turn to icon_of_wifi3, icon_of_wifi2 and icon_of_wifi1, each
        // checked after a poll so the screen has read the new RSSI.
        int[] icons = {R.mipmap.icon_of_wifi3, R.mipmap.icon_of_wifi2, R.mipmap.icon_of_wifi1};
        int[] signals = {-60, -75, -85};
        for (int i = 0; i < 3; i++) {
            shadowOf(info).setRssi(signals[i]);
            poll();
            assertEquals(icons[i], icon(activity.ivOfWifi));
        }
        click(activity.ivOfWifi);
        assertEquals("android.settings.WIFI_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());

        linked();
        takeOffWithCamera();
        shadowOf(info).setRssi(-50);
        // Up to five polls 100 ms apart give the screen the chance to send sfpv0 for the strong
        // signal; waitForCommand below fails the test if it never comes.
        for (int i = 0; i < 5 && count(DroneStandIn.CAMERA, "sfpv0") == 0; i++) {
            poll();
            Thread.sleep(100);
        }
        waitForCommand(DroneStandIn.CAMERA, "sfpv0");
        // A drop to -85 must in turn bring sfpv1, polled for the same way.
        shadowOf(info).setRssi(-85);
        for (int i = 0; i < 5 && count(DroneStandIn.CAMERA, "sfpv1") == 0; i++) {
            poll();
            Thread.sleep(100);
        }
        waitForCommand(DroneStandIn.CAMERA, "sfpv1");
    }
}
