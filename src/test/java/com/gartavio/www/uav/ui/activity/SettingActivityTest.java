/*
 * Tests the settings screen, opened from a ControlBeneath control screen, against the drone from
 * DroneOnThisMachine. Debug mode and start-FPV are set before the control screen is built. setUp
 * then waits for fly status 1 and hasSD. openSettings clears the free-disk value and waits for it
 * to be filled again, so every opening reads it anew. The tests cover stored preferences, commands
 * the drone records and the in-air rules. They also cover an emergency upload of a local zip and
 * the fast-mode sensitivities with the debug rows hidden.
 */
package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.click;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.confirm;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.CameraTcpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;


/**
 * Local preferences, drone commands and emergency firmware upload, from the settings
 * screen opened on the control screen (debug build: its extra fields show; start FPV stored, so
 * the camera link is up on the ground).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends DroneOnThisMachine {
    private ControlBeneath app;

    @Before
    public void setUp() throws Exception {
        // Both are set before ControlBeneath is created, so the control screen and settings start
        // in debug mode with start FPV stored. tearDown resets the static flags.
        App.debug = true;
        AppSettings.getInstance().setStartFpv(true);
        app = new ControlBeneath();
        // hasSD must be true as well as the ground state before settings are opened.
        assertTrue(until(() -> App.flyStatus == 1 && App.getInstance().hasSD));
    }

    @After
    public void tearDown() {
        app.close();
        App.debug = false;
        App.body_follow_test = false;
    }

    private SettingActivity openSettings() throws Exception {
        // Clearing the value makes the non-empty wait below prove that opening settings refreshed
        // it.
        App.getInstance().setFreeDisk("");
        click(app.control.findViewById(R.id.iBtn_of_setting));
        assertTrue(until(() -> !App.getInstance().getFreeDisk().isEmpty()));
        return app.open(SettingActivity.class);
    }

    /**
     * Polls until the drone has recorded exactly this command string.
     */
    private boolean received(String command) throws Exception {
        return until(() -> drone.getCommands().contains(command));
    }

    @Test
    public void preferencesAreStoredAndShownAgain() throws Exception {
        SettingActivity settings = openSettings();
        // 7.2G is the free space the screen must show.
        assertEquals("7.2G", settings.tvOfSpace.getText().toString());
        click(settings.iBtnOfMuteSwitch);
        click(settings.iBtnOfPlaneArrow);
        click(settings.iBtnOfPanoramicPhoto);
        // Waits for the camera client to reach status 2 before the store-to-SD toggle. The drone
        // must then record "16887 sd1".
        assertTrue(until(() -> CameraTcpClient.getInstance().getStatus() == 2));
        click(settings.iBtnOfStoreToSd);
        assertTrue(received("16887 sd1"));
        settings.etOfYawSensitivity.setText("1.5");
        settings.etOfPitchSensitivity.setText("0.5");
        settings.etOfSurroundRadius.setText("3.0");
        settings.etOfUdpInterval.setText("30");
        settings.etOfStrongRssi.setText("-60");
        click(settings.iBtnOfBack);

        // pointSettingsHere runs before settings are reopened, and each stored choice is expected
        // to survive it.
        ThisMachine.pointSettingsHere();
        SettingActivity again = openSettings();
        assertTrue(again.iBtnOfMuteSwitch.isSelected() && again.iBtnOfPlaneArrow.isSelected());
        assertTrue(again.iBtnOfPanoramicPhoto.isSelected() && again.iBtnOfStoreToSd.isSelected());
        // Yaw sensitivity comes back as 1.0 although 1.5 was typed. The other four fields keep
        // their typed values.
        assertEquals("1.0", again.etOfYawSensitivity.getText().toString());
        assertEquals("0.5", again.etOfPitchSensitivity.getText().toString());
        assertEquals("3.0", again.etOfSurroundRadius.getText().toString());
        assertEquals("30", again.etOfUdpInterval.getText().toString());
        assertEquals("-60", again.etOfStrongRssi.getText().toString());
    }

    @Test
    public void droneCommandsGoThroughTheControlScreen() throws Exception {
        // Wi-Fi mode 5 shows as selected. Switching needs a confirm and leaves mode "2" with
        // command 1028 recorded.
        assertTrue(until(() -> App.WIFI_MODE.equals("5")));
        SettingActivity settings = openSettings();
        assertTrue(settings.iBtnOfWifMode.isSelected());
        click(settings.iBtnOfWifMode);
        confirm(settings);
        assertTrue(until(() -> !settings.iBtnOfWifMode.isSelected()));
        assertTrue(drone.getCommands().contains("14559 1028") && App.WIFI_MODE.equals("2"));

        assertTrue(settings.iBtnOfOpenGps.isSelected());
        // Unlike the Wi-Fi switch, the GPS toggle needs no confirm.
        click(settings.iBtnOfOpenGps);
        assertTrue(until(() -> !settings.iBtnOfOpenGps.isSelected()));
        assertTrue(drone.getCommands().contains("14559 1104"));

        click(settings.btnOfSendUdp);
        // Sending with the UDP field empty must show this toast and nothing else.
        assertEquals("UDP命令不能为空！", toast());
        // The spaces around 1234 do not reach the drone, which records "14559 1234".
        settings.etOfUdp.setText(" 1234 ");
        click(settings.btnOfSendUdp);
        assertTrue(received("14559 1234"));
        assertTrue(until(() -> CameraTcpClient.getInstance().getStatus() == 2));
        // Camera commands go out once the camera client is at status 2. The drone records them as
        // "16887 " followed by the text.
        settings.etOfCamera.setText("swb1");
        click(settings.btnOfSendCamera);
        assertTrue(received("16887 swb1"));

        click(settings.iBtnOfFaceFollow);
        // On the ground, face follow stays off and the can't-operate toast appears.
        assertTrue(until(() -> !settings.iBtnOfFaceFollow.isSelected()));
        assertEquals(settings.getString(R.string.plane_error_can_not_operation), toast());

        click(settings.btnOfStartFlyTest);
        // Both tests finish the settings screen, so it has to be opened again before the rotate
        // test.
        assertTrue(until(settings::isFinishing));
        assertTrue(drone.getCommands().contains("14559 1202"));
        SettingActivity again = openSettings();
        click(again.btnOfRotateTest);
        assertTrue(until(again::isFinishing));
        assertTrue(drone.getCommands().contains("14559 1203"));
    }

    @Test
    public void inTheAirFollowGoesOutExceptIn4kAndTheWifiBandStays() throws Exception {
        // body_follow_test is a static flag, so tearDown resets it.
        App.body_follow_test = true;
        SettingActivity settings = openSettings();
        settings.etOfUdp.setText("1001");
        click(settings.btnOfSendUdp);
        // After UDP command 1001 is sent, the test waits for status 4, the in-air state.
        assertTrue(until(() -> App.flyStatus == 4));
        click(settings.iBtnOfWifMode);
        assertEquals(settings.getString(R.string.switch_wifi_on_ground), toast());
        // At camera setting 2, face follow is refused with the 4K toast. After setting 0 it sends
        // "14559 1100,on".
        AppSettings.getInstance().setCameraPx(2);
        click(settings.iBtnOfFaceFollow);
        assertEquals(settings.getString(R.string.not_follow_in_4k), toast());
        AppSettings.getInstance().setCameraPx(0);
        click(settings.iBtnOfFaceFollow);
        assertTrue(received("14559 1100,on"));
        assertTrue(settings.iBtnOfFaceFollow.isSelected());
        click(settings.iBtnOfBodyFollow);
        assertTrue(until(() -> settings.iBtnOfBodyFollow.isSelected()));
        // Body follow must send both commands.
        assertTrue(received("17555 1101,on") && received("17455 APK,on"));
        settings.etOfUdp.setText("1002");
        click(settings.btnOfSendUdp);
        // After command 1002, waiting for status 1 lands the drone before tearDown.
        assertTrue(until(() -> App.flyStatus == 1));
    }

    @Test
    public void emergencyUploadSendsTheLocalZipThenInstallsIt() throws Exception {
        SettingActivity settings = openSettings();
        // This is where an upload lands on the drone. The first tap must leave it absent.
        File uploaded = new File(drone.getMediaDir(), "tmp/update-snav.zip");
        click(settings.btnOfEmergencyUpdate);
        long searched = System.currentTimeMillis() + 300; // the search runs on a background thread
        // until is used here only to pass 300 ms, so its result is ignored.
        until(() -> System.currentTimeMillis() > searched);
        // With no local zip, no progress dialog is created.
        assertNull(settings.progressDialog);
        assertFalse(uploaded.exists());
        byte[] zip = new byte[200000];
        new Random(32).nextBytes(zip);
        // A 200000-byte seeded zip is written under the name the emergency upload searches for.
        Files.write(new File(Environment.getExternalStorageDirectory(), "update-snav.zip").toPath(), zip);
        click(settings.btnOfEmergencyUpdate);
        // The drone must record "14999 8008", after which the drone_is_updating toast appears.
        assertTrue(received("14999 8008"));
        assertTrue(until(() -> settings.getString(R.string.drone_is_updating).equals(toast())));
        TextView message = (TextView) settings.progressDialog.findViewById(R.id.tv_of_msg);
        assertEquals(settings.getString(R.string.uploading_version), message.getText().toString());
        // The dialog keeps its uploading_version message but must be closed. The drone copy must
        // match the local zip byte for byte.
        assertFalse(settings.progressDialog.isShowing());
        assertArrayEquals(zip, Files.readAllBytes(uploaded.toPath()));
    }

    @Test
    public void fastModeSetsTheSensitivitiesAndDebugRowsHide() throws Exception {
        // This overrides setUp's debug flag before settings open, so the debug rows are built
        // hidden.
        App.debug = false;
        SettingActivity settings = openSettings();
        assertFalse(settings.llOfUdpCommand.isShown() || settings.llOfTempTest.isShown());
        assertFalse(settings.iBtnOfFastMode.isSelected());
        click(settings.iBtnOfFastMode);
        click(settings.iBtnOfBack);
        // Turning fast mode on and going back stores roll sensitivity 0.6.
        assertEquals(0.6f, AppSettings.getInstance().getControlRollSensitivity(), 0);
        SettingActivity again = openSettings();
        assertTrue(again.iBtnOfFastMode.isSelected());
        click(again.iBtnOfFastMode);
        // Turning fast mode off and saving stores pitch sensitivity 0.3.
        click(again.btnOfSaveSensitivity);
        assertEquals(0.3f, AppSettings.getInstance().getControlPitchSensitivity(), 0);
    }
}
