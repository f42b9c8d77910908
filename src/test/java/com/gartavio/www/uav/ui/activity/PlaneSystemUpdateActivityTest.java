/*
 * Tests the app update and the two drone updates, reached from Settings then Update with a
 * ControlBeneath control screen beneath. A class-level step writes three seeded random packages
 * into a temporary directory. An AccountServer serves that directory only once serve() has started
 * it. Downloads to external storage and uploads into the drone's media tmp folder are compared
 * byte for byte with those arrays. setUp waits until the drone's SNAV and system versions have
 * reached AppSettings, because the server's upgrade entries are keyed by those versions. A last
 * test drives ProgressBarMonitor directly.
 */
package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.click;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.confirm;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.config.ProgressBarMonitor;
import com.jcraft.jsch.SftpProgressMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import standin.AccountServer;
import standin.DroneStandIn;

/**
 * App update and drone firmware / system update, from Settings → Update with the control
 * screen beneath, the version server and the drone stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaneSystemUpdateActivityTest extends DroneOnThisMachine {
    private static File served;
    /**
     * Static so that writeThePackages fills them once and every test can compare files with them.
     * The sizes are 5000, 300000 and 200000 bytes.
     */
    private static byte[] apk = new byte[5000], zip = new byte[300000], linaro = new byte[200000];
    private AccountServer server;
    private ControlBeneath app;
    private UpdateActivity updates;

    @BeforeClass
    public static void writeThePackages() throws Exception {
        served = Files.createTempDirectory("served").toFile();
        // Fixed seeds make the same bytes on every run.
        new Random(30).nextBytes(apk);
        new Random(31).nextBytes(zip);
        new Random(32).nextBytes(linaro);
        // The update flows ask for these file names, and the assertions below look for them in
        // external storage and on the drone.
        Files.write(new File(served, "uav.apk").toPath(), apk);
        Files.write(new File(served, "update-snav.zip").toPath(), zip);
        Files.write(new File(served, "update-linaro.zip").toPath(), linaro);
    }

    @Before
    public void setUp() throws Exception {
        // Marks external storage as mounted, so downloads can go to getExternalStorageDirectory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = new ControlBeneath();
        // Waits for the ground state and for both drone versions to be stored. serve()'s upgrade
        // entries match on these versions.
        assertTrue(until(() -> App.flyStatus == 1 && AppSettings.getInstance().getSnavVersion().equals(DroneStandIn.SNAV_VERSION)
                && AppSettings.getInstance().getSystemVersion().equals(DroneStandIn.SYSTEM_VERSION)));
        click(app.control.findViewById(R.id.iBtn_of_setting));
        click(app.open(SettingActivity.class).llOfUpdate);
        updates = app.open(UpdateActivity.class);
    }

    @After
    public void tearDown() {
        app.close();
        // server stays null in tests that never call serve().
        if (server != null) {
            server.stop();
        }
    }

    /** Started after the control screen's own update check, which then finds no server. */
    private void serve(String appVersion, boolean droneUpdates) throws Exception {
        if (server != null) {
            // Stops the previous server first, so the new one can take the same port.
            server.stop();
        }
        server = new AccountServer(ThisMachine.SERVER_PORT, served, appVersion);
        if (droneUpdates) {
            // Each entry pairs a version the drone reports with the version offered and the
            // package file. The tests later expect the current version to become 1.1.4 or 1.0.3.
            server.upgrade(DroneStandIn.SNAV_VERSION, "1.1.4", "update-snav.zip");
            server.upgrade(DroneStandIn.SYSTEM_VERSION, "1.0.3", "update-linaro.zip");
        }
        server.start();
    }

    private PlaneSystemUpdateActivity open(View button) {
        click(button);
        return app.open(PlaneSystemUpdateActivity.class);
    }

    private static String label(PlaneSystemUpdateActivity update) {
        return update.iBtnOfUpdatePlaneSystem.getText().toString();
    }

    @Test
    public void theNewAppIsDownloadedAndInstalled() throws Exception {
        PlaneSystemUpdateActivity update = open(updates.btnOfAppUpdate);
        // This is the app version the screen reports before any update.
        assertEquals("v1.0.0", update.tvOfCurrentVersionValue.getText().toString());
        click(update.iBtnOfUpdatePlaneSystem);
        // With no server running, the check ends in a toast and the label stays at check_version.
        assertTrue(until(() -> toast() != null));
        assertEquals(update.getString(R.string.check_version), label(update));
        serve("v1.0.1", false);
        click(update.iBtnOfUpdatePlaneSystem);
        // Once v1.0.1 is served, the same tap opens the offer dialog.
        assertTrue(until(() -> update.alertDialog != null && update.alertDialog.isShowing()));
        assertEquals("v1.0.1", update.tvOfNewVersionValue.getText().toString());
        confirm(update);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        assertTrue(until(() -> shadowOf(update).peekNextStartedActivity() != null));
        Intent install = shadowOf(update).getNextStartedActivity();
        // Taken just after the install intent appears, the latest dialog is the download progress
        // dialog. It must close once the download ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.update_progressbar));
        assertTrue(until(() -> !progress.isShowing()));
        // The install intent must be ACTION_VIEW with the APK MIME type, pointing at uav.apk in
        // external storage. The file must hold exactly the served bytes.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "uav.apk"), downloaded);
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void droneFirmwareAndSystemAreDownloadedUploadedAndInstalled() throws Exception {
        // This server has no drone upgrade entries, so the check finds nothing. The label returns
        // to check_version and no offer stays open.
        serve("v1.0.1", false);
        PlaneSystemUpdateActivity current = open(updates.btnOfDroneUpdate);
        click(current.iBtnOfUpdatePlaneSystem);
        confirm(current);
        assertTrue(until(() -> label(current).equals(current.getString(R.string.check_version))));
        assertFalse(current.alertDialog.isShowing());
        click(current.iBtnOfBack);
        serve("v1.0.1", true);
        // Each row holds the menu button, the package file, the command number, the toast string
        // id, the offered version and the expected bytes.
        Object[][] types = {
                {updates.btnOfDroneUpdate, "update-snav.zip", "8008", R.string.drone_is_updating, "1.1.4", zip},
                {updates.btnOfPlaneUpdate, "update-linaro.zip", "8009", R.string.system_is_updating, "1.0.3", linaro}};
        for (Object[] type : types) {
            PlaneSystemUpdateActivity update = open((View) type[0]);
            click(update.iBtnOfUpdatePlaneSystem);
            confirm(update);
            // The first confirm runs the check. The dialog then shows the offer while the label
            // reads checking_version.
            assertTrue(until(() -> update.alertDialog.isShowing() && label(update).equals(update.getString(R.string.checking_version))));
            assertEquals(type[4], update.tvOfNewVersionValue.getText().toString());
            // The second confirm downloads the package. Reaching upload_version_now means the zip
            // is on the phone.
            confirm(update);
            assertTrue(until(() -> label(update).equals(update.getString(R.string.upload_version_now))));
            click(update.iBtnOfUpdatePlaneSystem);
            // The third tap and its confirm upload the package. The current version field changing
            // to the offered one marks the install as done.
            confirm(update);
            assertTrue(until(() -> update.tvOfCurrentVersionValue.getText().toString().equals(type[4])));
            assertTrue(drone.getCommands().contains("14559 " + type[2]));
            assertEquals(update.getString((Integer) type[3]), toast());
            assertEquals(View.GONE, update.pbOfFileUpload.getVisibility());
            // The drone must hold the package under tmp with the same name and bytes as the served
            // file.
            assertArrayEquals((byte[]) type[5], Files.readAllBytes(new File(drone.getMediaDir(), "tmp/" + type[1]).toPath()));
            click(update.iBtnOfBack);
        }
    }

    /** No server runs here until serve(): the check finds nothing to offer and ends. */
    @Test
    public void withTheServerOutOfReachTheDroneCheckEndsQuietly() throws Exception {
        PlaneSystemUpdateActivity update = open(updates.btnOfDroneUpdate);
        click(update.iBtnOfUpdatePlaneSystem);
        confirm(update);
        assertTrue(until(() -> label(update).equals(update.getString(R.string.check_version))));
    }

    @Test
    public void aZipAlreadyOnThePhoneGoesStraightToUpload() throws Exception {
        serve("v1.0.1", true);
        PlaneSystemUpdateActivity update = open(updates.btnOfDroneUpdate);
        click(update.iBtnOfUpdatePlaneSystem);
        confirm(update);
        assertTrue(until(() -> update.alertDialog.isShowing() && label(update).equals(update.getString(R.string.checking_version))));
        confirm(update);
        assertTrue(until(() -> label(update).equals(update.getString(R.string.upload_version_now))));
        click(update.iBtnOfBack);
        PlaneSystemUpdateActivity again = open(updates.btnOfDroneUpdate);
        click(again.iBtnOfUpdatePlaneSystem);
        confirm(again);
        assertTrue(until(() -> label(again).equals(again.getString(R.string.upload_version_now))));
        assertEquals(again.getString(R.string.soft_is_download), toast());
        // A file named update-linaro.zip is placed in external storage before the system update
        // screen opens. Its label is then checked right after confirm, without waiting.
        Files.write(new File(Environment.getExternalStorageDirectory(), "update-linaro.zip").toPath(), zip);
        PlaneSystemUpdateActivity system = open(updates.btnOfPlaneUpdate);
        click(system.iBtnOfUpdatePlaneSystem);
        confirm(system);
        assertEquals(system.getString(R.string.upload_version_now), label(system));
    }

    @Test
    public void versionsCompareByNumberAndASameVersionIsNotOffered() throws Exception {
        serve("v1.0.0", false);
        PlaneSystemUpdateActivity update = open(updates.btnOfAppUpdate);
        click(update.iBtnOfUpdatePlaneSystem);
        // Serving the same version as the app's own ends in the version_is_new toast, and
        // alertDialog stays null.
        assertTrue(until(() -> update.getString(R.string.version_is_new).equals(toast())));
        assertTrue(update.alertDialog == null);
        // compare(a, b) is true when a is newer, part by part as numbers: 1.0.10 beats 1.0.9. A
        // "v" prefix on a alone also compares as newer, as the next line shows.
        assertTrue(update.compare("v1.0.10", "v1.0.9") && update.compare("v2.0.0", "v1.9.9"));
        assertTrue(update.compare("v1.0.0", "1.9.9") && update.compare("1.1.4", "1.1.3"));
        // Equal and lower versions both give false. So does "1.9.9" against "v1.0.0".
        assertFalse(update.compare("v1.0.0", "v1.0.0") || update.compare("v1.2.3", "v1.3.0"));
        assertFalse(update.compare("1.9.9", "v1.0.0"));
    }

    @Test
    public void theUploadBarShowsTheSentShareOfTheFile() throws Exception {
        // A detached horizontal bar, started GONE, so the assertions can tell when the monitor
        // shows it.
        ProgressBar bar = new ProgressBar(app.control, null, android.R.attr.progressBarStyleHorizontal);
        bar.setVisibility(View.GONE);
        ProgressBarMonitor monitor = new ProgressBarMonitor(bar);
        monitor.setMaxSize(1000);
        // The size passed is UNKNOWN_SIZE, so the 1000 given to setMaxSize is the total the shares
        // are taken from.
        monitor.init(SftpProgressMonitor.PUT, "-", "update-snav.zip", SftpProgressMonitor.UNKNOWN_SIZE);
        // count adds up the bytes: 250 of 1000 gives 25, and 750 more gives 1000 of 1000, which is
        // 100. waitFor polls because the bar may update later, on the UI thread.
        monitor.count(250);
        assertTrue(ThisMachine.waitFor(() -> bar.getVisibility() == View.VISIBLE && bar.getProgress() == 25));
        monitor.count(750);
        assertTrue(ThisMachine.waitFor(() -> bar.getProgress() == 100));
        monitor.end();
        // end must hide the bar again.
        assertTrue(ThisMachine.waitFor(() -> bar.getVisibility() == View.GONE));
    }
}
