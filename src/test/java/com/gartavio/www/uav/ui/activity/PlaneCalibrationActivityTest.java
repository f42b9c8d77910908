/*
 * Drives the calibration screens through the app's own navigation, with a ControlBeneath control
 * screen running against the drone from DroneOnThisMachine. setUp turns on the geomagnetic and
 * optical flags so those menu entries show, then waits for fly status 1. calibrate taps an entry
 * and presses start, then checks the button label, the command the drone recorded and the notice.
 * resultShown then polls the latest AlertDialog for the success or failure message. The second
 * test flies first, so level calibration is expected to fail. It then clears both flags and checks
 * that their entries are hidden.
 */
package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ui.activity.ControlBeneath.click;
import static com.gartavio.www.uav.ui.activity.ControlBeneath.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The calibration menu opens the level, compass and optical-flow calibrations; each sends its
 * command, shows the drone's ack, then the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaneCalibrationActivityTest extends DroneOnThisMachine {
    /**
     * Created fresh in setUp and closed in tearDown for each test.
     */
    private ControlBeneath app;

    @Before
    public void setUp() throws Exception {
        // These static flags are set before ControlBeneath is created. They stay set across tests
        // in the same JVM, which is why tearDown resets them.
        App.geomagneticCalibration = true;
        App.opticalCalibration = true;
        app = new ControlBeneath();
        // until polls the condition and returns whether it came true. The second test waits for
        // the same status 1 after landing.
        assertTrue(until(() -> App.flyStatus == 1));
    }

    @After
    public void tearDown() {
        app.close();
        App.geomagneticCalibration = false;
        App.opticalCalibration = false;
    }

    private PlaneCalibrationActivity openMenu() {
        // The path runs from the control screen's settings button to the settings calibration row
        // and then to the menu. Each click is followed by app.open for the next screen's class.
        click(app.control.findViewById(R.id.iBtn_of_setting));
        click(app.open(SettingActivity.class).llOfPlaneCalibration);
        return app.open(PlaneCalibrationActivity.class);
    }

    /** Opens a calibration from the menu, starts it and waits for the ack. */
    private Activity calibrate(Button entry, Class<? extends Activity> screen,
                               String command) throws Exception {
        click(entry);
        Activity calibration = app.open(screen);
        Button start = (Button) calibration.findViewById(R.id.btn_of_calibration);
        click(start);
        // The start button's label switching to the calibrating string marks that the command has
        // gone out.
        assertTrue(until(() -> start.getText().toString().equals(calibration.getString(R.string.calibrating))));
        // The drone must have recorded the string "14559 " followed by the command passed in, such
        // as "14559 1009" for level calibration.
        assertTrue(drone.getCommands().contains("14559 " + command));
        assertEquals(View.VISIBLE, calibration.findViewById(R.id.tv_of_calibration_notice).getVisibility());
        return calibration;
    }

    private static boolean resultShown(Activity calibration, int message) {
        // Returns false when no dialog exists yet or the latest one is not an AlertDialog, so
        // until keeps polling.
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog)) {
            return false;
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must match, and the start button must be VISIBLE after a failure but GONE
        // after a success.
        return dialog.isShowing() && shadowOf(dialog).getMessage().toString().equals(calibration.getString(message))
                && calibration.findViewById(R.id.btn_of_calibration).getVisibility()
                == (message == R.string.calibration_failed_notice ? View.VISIBLE : View.GONE);
    }

    @Test
    public void eachCalibrationShowsItsStepsAndResult() throws Exception {
        PlaneCalibrationActivity menu = openMenu();
        // Each row holds the menu button, the screen class and the command string that calibrate
        // checks for.
        Object[][] calibrations = {
                {menu.btnOfHorizontalCalibration, HorizontalCalibrationActivity.class, "1009"},
                {menu.btnOfGeomagneticCalibration, GeomagneticCalibrationActivity.class, "1008"},
                {menu.btnOfOpticalCalibration, OpticalCalibrationActivity.class, "1201"}};
        for (Object[] c : calibrations) {
            @SuppressWarnings("unchecked")
            Activity calibration = calibrate((Button) c[0], (Class<? extends Activity>) c[1], (String) c[2]);
            assertTrue(until(() -> resultShown(calibration, R.string.calibration_success_notice)));
            // Pressing the positive button must close the result dialog before the next
            // calibration starts.
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void inTheAirACalibrationFailsAndHiddenEntriesStayHidden() throws Exception {
        click(app.control.findViewById(R.id.iBtn_of_fly_arrow));
        // The fly arrow asks for confirmation. Once confirmed, status 4 is the in-air state this
        // test relies on.
        ControlBeneath.confirm(app.control);
        assertTrue(until(() -> App.flyStatus == 4));
        PlaneCalibrationActivity menu = openMenu();
        // The same level command still goes out, but the result awaited is the failure message.
        Activity level = calibrate(menu.btnOfHorizontalCalibration, HorizontalCalibrationActivity.class, "1009");
        assertTrue(until(() -> resultShown(level, R.string.calibration_failed_notice)));
        click(level.findViewById(R.id.iBtn_of_back));
        click(menu.iBtnOfBack);
        // The flags are cleared before the menu is opened again, so the new menu is built with
        // them off.
        App.geomagneticCalibration = false;
        App.opticalCalibration = false;
        PlaneCalibrationActivity plain = openMenu();
        assertEquals(View.GONE, plain.btnOfGeomagneticCalibration.getVisibility());
        // Each hidden entry's separator must be hidden along with it.
        assertEquals(View.GONE, plain.spOfCalibration.getVisibility());
        assertEquals(View.GONE, plain.btnOfOpticalCalibration.getVisibility());
        assertEquals(View.GONE, plain.spOfOpticalCalibration.getVisibility());
        // This second tap on the fly arrow needs no confirmation. Waiting for status 1 lands the
        // drone before tearDown.
        click(app.control.findViewById(R.id.iBtn_of_fly_arrow));
        assertTrue(until(() -> App.flyStatus == 1));
    }
}
