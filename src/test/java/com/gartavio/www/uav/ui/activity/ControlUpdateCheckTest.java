package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.net.SftpManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.AccountServer;
import standin.DroneStandIn;

/**
 * J24: on resume the control screen asks the account server whether the app has a newer version,
 * else whether the drone's firmware and system have, and offers the update screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlUpdateCheckTest {
    private static DroneStandIn drone;
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();
    private AccountServer server;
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
        if (screen != null) {
            screen.close();
        }
        server.stop();
    }

    private void serve(String appVersion) throws Exception {
        Files.write(new File(downloads.getRoot(), "update-snav.zip").toPath(), new byte[1024]);
        server = new AccountServer(ThisMachine.SERVER_PORT, downloads.getRoot(), appVersion, "1.1.4");
        server.start();
    }

    /** Waits for the alert with this message and taps one of its buttons. */
    private void answer(String message, int button) throws Exception {
        ControlScreen.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && message.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        });
        ControlScreen.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    private int updateType() {
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(PlaneSystemUpdateActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("updateType", -1);
    }

    @Test
    public void aNewerAppIsOfferedFirst() throws Exception {
        serve("v1.0.1");
        screen = new ControlScreen(drone);
        answer("New version v1.0.1", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, updateType());
    }

    @Test
    public void withTheAppUpToDateTheDronesFirmwareAndSystemAreOffered() throws Exception {
        serve("v1.0.0");
        screen = new ControlScreen(drone);
        answer(screen.string(R.string.drone_has_new), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, updateType());

        // back from the update screen: declining the firmware goes on to the system
        screen.controller.pause().resume();
        answer(screen.string(R.string.drone_has_new), DialogInterface.BUTTON_NEGATIVE);
        answer(screen.string(R.string.system_has_new), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, updateType());
    }
}
