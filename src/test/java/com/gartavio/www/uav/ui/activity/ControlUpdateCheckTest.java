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
import com.gartavio.www.uav.config.AppSettings;

import org.junit.After;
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
 * On resume the control screen asks the account server whether the app has a newer version,
 * else whether the drone's firmware and system have, and offers the update 
 */
@RunWith(RobolectricTestRunner.class)
public class ControlUpdateCheckTest extends CameraControlScreen {
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();
    private AccountServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void serve(String appVersion) throws Exception {
        Files.write(new File(downloads.getRoot(), "update-snav.zip").toPath(), new byte[1024]);
        Files.write(new File(downloads.getRoot(), "update-linaro.zip").toPath(), new byte[1024]);
        server = new AccountServer(ThisMachine.SERVER_PORT, downloads.getRoot(), appVersion);
        server.upgrade(DroneStandIn.SNAV_VERSION, "1.1.4", "update-snav.zip");
        server.upgrade(DroneStandIn.SYSTEM_VERSION, "1.0.3", "update-linaro.zip");
        server.start();
    }

    /** Waits for the alert with this message and taps one of its buttons. */
    private void answer(String message, int button) throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && message.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        });
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    private int updateType() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaneSystemUpdateActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("updateType", -1);
    }

    @Test
    public void aNewerAppIsOfferedFirst() throws Exception {
        serve("v1.0.1");
        open();
        answer("New version v1.0.1", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, updateType());
    }

    @Test
    public void withTheAppUpToDateTheDronesFirmwareAndSystemAreOffered() throws Exception {
        serve("v1.0.0");
        open();
        // the check on opening asks before the drone has reported: nothing is offered for the
        // versions of a drone not heard yet, so the check goes on to the system and ends there
        waitFor(() -> !AppSettings.getInstance().getNewSystemVersion().isEmpty());
        pollUntilFlyStatus(1);
        waitFor(() -> AppSettings.getInstance().getSnavVersion().equals(DroneStandIn.SNAV_VERSION)
                && AppSettings.getInstance().getSystemVersion().equals(DroneStandIn.SYSTEM_VERSION));
        controller.pause().resume();
        answer(string(R.string.drone_has_new), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, updateType());
        assertEquals("1.1.4", AppSettings.getInstance().getNewSnavVersion());

        // back from the update screen: declining the firmware goes on to the system
        controller.pause().resume();
        answer(string(R.string.drone_has_new), DialogInterface.BUTTON_NEGATIVE);
        answer(string(R.string.system_has_new), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, updateType());
        assertEquals("1.0.3", AppSettings.getInstance().getNewSystemVersion());
    }
}
