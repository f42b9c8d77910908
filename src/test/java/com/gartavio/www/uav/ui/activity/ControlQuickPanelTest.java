package com.gartavio.www.uav.ui.activity;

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
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.widgets.MoreSettingDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.DroneStandIn;

/**
 * J20 and J22: the quick "more settings" panel, and the Wi-Fi signal icon with its adaptive video
 * resolution, on the control screen beside the drone stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlQuickPanelTest {
    private static DroneStandIn drone;
    private ControlScreen screen;

    @BeforeClass
    public static void startDrone() throws Exception {
        drone = new DroneStandIn("127.0.0.1", 22, null);
        drone.start();
    }

    @AfterClass
    public static void stopDrone() {
        SftpManager.getInstance().disconnect();
        drone.stop();
    }

    @Before
    public void setUp() throws Exception {
        ThisMachine.pointSettingsHere();
    }

    @After
    public void tearDown() throws Exception {
        App.debug = false;
        App.dynamicPix = false;
        if (screen != null) {
            screen.close();
        }
    }

    private MoreSettingDialog openPanel() {
        ControlScreen.click(screen.activity.iBtnOfMore);
        return (MoreSettingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theQuickPanelKeepsItsSwitchesAndSendsTheDronesOnes() throws Exception {
        screen = new ControlScreen(drone);
        MoreSettingDialog panel = openPanel();
        ImageButton sd = panel.findViewById(R.id.iBtn_of_store_to_sd);
        // before the drone has told whether it has a card
        ControlScreen.click(sd);
        assertEquals(screen.string(R.string.sd_is_not_exist), ControlScreen.toast());
        assertFalse(sd.isSelected());
        ControlScreen.click(screen.activity.iBtnOfMore);

        screen.linked();
        panel = openPanel();
        ControlScreen.click(panel.findViewById(R.id.iBtn_of_mute_switch));
        ControlScreen.click(panel.findViewById(R.id.iBtn_of_plane_arrow));
        ControlScreen.click(panel.findViewById(R.id.iBtn_of_fast_mode));
        assertTrue(AppSettings.getInstance().isPhotoMute());
        assertEquals(0.6f, AppSettings.getInstance().getControlRollSensitivity(), 0);
        assertEquals(0.6f, AppSettings.getInstance().getControlPitchSensitivity(), 0);
        screen.poll();
        screen.waitForCommand(DroneStandIn.CONTROL, "8001,-1");

        ImageButton band = panel.findViewById(R.id.iBtn_of_wifMode);
        assertTrue(band.isSelected());
        ControlScreen.click(band);
        ControlScreen.okLatestDialog();
        screen.waitForCommand(DroneStandIn.CONTROL, "1028");
        ControlScreen.waitFor(() -> !band.isSelected());
        assertEquals("2", App.WIFI_MODE);

        ImageButton gps = panel.findViewById(R.id.iBtn_of_openGps);
        assertTrue(gps.isSelected());
        ControlScreen.click(gps);
        screen.waitForCommand(DroneStandIn.CONTROL, "1104");
        ControlScreen.waitFor(() -> !gps.isSelected());

        ControlScreen.click(screen.activity.iBtnOfMore);
        screen.takeOffWithCamera();
        panel = openPanel();
        ControlScreen.click(panel.findViewById(R.id.iBtn_of_store_to_sd));
        screen.waitForCommand(DroneStandIn.CAMERA, "sd1");
        assertTrue(AppSettings.getInstance().isSaveToSd());
    }

    @Test
    public void theWifiIconFollowsTheSignalOpensTheWifiSettingsAndASignalChangeSwitchesTheVideo() throws Exception {
        // a debug build with the adaptive video resolution
        App.debug = true;
        App.dynamicPix = true;
        ControlActivity.rssiCount = 0;
        screen = new ControlScreen(drone);
        WifiManager wifi = (WifiManager) screen.activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setConnectionInfo(info);
        int[] icons = {R.mipmap.icon_of_wifi3, R.mipmap.icon_of_wifi2, R.mipmap.icon_of_wifi1};
        int[] signals = {-60, -75, -85};
        for (int i = 0; i < 3; i++) {
            shadowOf(info).setRssi(signals[i]);
            screen.poll();
            assertEquals(icons[i], ControlScreen.icon(screen.activity.ivOfWifi));
        }
        ControlScreen.click(screen.activity.ivOfWifi);
        assertEquals("android.settings.WIFI_SETTINGS",
                shadowOf(screen.activity).getNextStartedActivity().getAction());

        screen.linked();
        screen.takeOffWithCamera();
        shadowOf(info).setRssi(-50);
        for (int i = 0; i < 5 && screen.count(DroneStandIn.CAMERA, "sfpv0") == 0; i++) {
            screen.poll();
            Thread.sleep(100);
        }
        screen.waitForCommand(DroneStandIn.CAMERA, "sfpv0");
        shadowOf(info).setRssi(-85);
        for (int i = 0; i < 5 && screen.count(DroneStandIn.CAMERA, "sfpv1") == 0; i++) {
            screen.poll();
            Thread.sleep(100);
        }
        screen.waitForCommand(DroneStandIn.CAMERA, "sfpv1");
    }
}
