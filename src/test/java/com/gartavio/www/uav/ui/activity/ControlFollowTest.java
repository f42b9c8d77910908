package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.widgets.CameraSettingDialog;
import com.gartavio.www.uav.widgets.MoreSettingDialog;
import com.hwangjr.rxbus.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.DroneStandIn;

/**
 * Face and body follow and the follow mode from the quick panel, the target picker and
 * the tracking box on the follow channel; then how boxes from the drone's 640x360 frame are
 * scaled, and packets that arrive together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ControlFollowTest extends CameraControlScreen {
    /**
     * App.body_follow_test is static and outlives the test instance, so it is cleared after each
     * test to keep the switch out of the next test in the same process.
     */
    @After
    public void tearDown() throws Exception {
        App.body_follow_test = false;
    }

    @Test
    public void followAndTheFollowModeAreResentUntilTheDroneAnswersButFollowIsRefusedAt4K() throws Exception {
        // a build with the body-follow switch
        App.body_follow_test = true;
        // With the camera setting at 2, the face follow below is refused with the 4K toast and its
        // button stays off.
        AppSettings.getInstance().setCameraPx(2);
        open();
        linked();
        takeOff();
        click(activity.iBtnOfMore);
        MoreSettingDialog more = (MoreSettingDialog) ShadowDialog.getLatestDialog();
        ImageButton face = more.findViewById(R.id.iBtn_of_face_follow);
        click(face);
        assertEquals(string(R.string.not_follow_in_4k), toast());
        assertFalse(face.isSelected());

        // 1080p from the camera settings, then follow again
        click(activity.iBtnOfMore);
        click(activity.iBtnOfCamera);
        CameraSettingDialog camera = (CameraSettingDialog) ShadowDialog.getLatestDialog();
        // Releasing the resolution seek bar at 50 gives 1080p, after which follow is no longer
        // refused.
        release(camera, R.id.sb_of_px_setting, 50);
        camera.dismiss();
        click(activity.iBtnOfMore);
        // The face button is still the one from the first panel, so the More button must show that
        // same dialog again.
        click(face);
        waitForCommand(DroneStandIn.CONTROL, "1100,on");
        waitFor(() -> activity.iBtnOfFollowMode.getVisibility() == View.VISIBLE);
        assertTrue(face.isSelected());
        assertEquals(View.VISIBLE, activity.fdvOfFollower.getVisibility());
        // The count is taken once the drone has answered. Half a second of real time plus draining
        // the main looper must add no further 1100,on, which shows the resending has stopped.
        int sent = count(DroneStandIn.CONTROL, "1100,on");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, count(DroneStandIn.CONTROL, "1100,on"));

        click(activity.iBtnOfFollowMode);
        waitForCommand(DroneStandIn.CONTROL, "1110,-1");
        waitFor(activity.iBtnOfFollowMode::isSelected);

        ImageButton body = more.findViewById(R.id.iBtn_of_body_follow);
        click(body);
        waitForCommand(DroneStandIn.CONTROL, "1101,on");
        waitFor(body::isSelected);
        // Body follow also reaches the follow channel exactly twice, and the target picker becomes
        // visible.
        assertEquals(2, count(DroneStandIn.FOLLOW, "1101,on"));
        assertEquals(View.VISIBLE, activity.pvOfSelect.getVisibility());
        // landing turns both off, again until the drone answers
        land();
        waitForCommand(DroneStandIn.CONTROL, "1101,off");
        waitForCommand(DroneStandIn.CONTROL, "1100,off");
        waitFor(() -> !body.isSelected() && activity.iBtnOfFollowMode.getVisibility() == View.GONE);
    }

    /**
     * Builds one event with equal down and event times and no meta state, and hands it straight to
     * the view rather than through the window.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * One down, a single move to the end point and an up there, so the view gets the corners (x1,
     * y1) and (x2, y2) with nothing between them.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * The most recent dialog must be an AlertDialog, such as the confirm shown after a box is
     * dragged.
     */
    private static void answer(int button) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    @Test
    public void aDraggedBoxIsTrackedAfterTheConfirmAndATappedCandidateIsSentFourTimes() throws Exception {
        App.getInstance().followTest = true;
        open();
        assertEquals(View.VISIBLE, activity.pvOfSelect.getVisibility());
        drag(activity.pvOfSelect, 300, 240, 660, 720);
        // The first box is declined, so only the second, identical drag is sent.
        answer(DialogInterface.BUTTON_NEGATIVE);
        drag(activity.pvOfSelect, 300, 240, 660, 720);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The confirmed box goes out as the screen size, the two corners in screen pixels and a
        // tick from 0 to 3, one packet per tick.
        for (int tick = 0; tick < 4; tick++) {
            waitForCommand(DroneStandIn.FOLLOW, "5002,1920,1080,300,240,660,720," + tick);
        }
        assertEquals(4, count(DroneStandIn.FOLLOW, "5002"));
        // the drone answers 5102,260,100,120,160 in its 640x360 frame; the screen is 3 times wider
        waitFor(() -> activity.fdvOfFollower.getVisibility() == View.VISIBLE);
        // Worked example: left is 260 × 3 = 780 and bottom is (100 + 160) × 3 = 780, so the box is
        // stored as edges, not width and height.
        assertEquals(780f, (float) field(activity.fdvOfFollower, "left"), 0);
        assertEquals(780f, (float) field(activity.fdvOfFollower, "bottom"), 0);
        assertEquals(View.GONE, activity.pvOfSelect.getVisibility());

        // the drone moves the tracking box and offers candidates at once
        drone.sendToApp(DroneStandIn.FOLLOW, "5102,200,100,120,160");
        // A candidate packet is a count followed by x, y, width and height per box. The wait below
        // needs both packets handled: the picker back, and left moved to 200 × 3 = 600.
        drone.sendToApp(DroneStandIn.FOLLOW, "4001,2,100,80,120,160,380,90,110,150");
        waitFor(() -> activity.pvOfSelect.getVisibility() == View.VISIBLE
                && (float) field(activity.fdvOfFollower, "left") == 600f);
        // At ×3 the second candidate spans 1140 to 1470 across and 270 to 720 down, while the
        // first spans only 300 to 660 across, so a tap at (1200, 400) picks the second.
        touch(activity.pvOfSelect, MotionEvent.ACTION_DOWN, 1200, 400);
        touch(activity.pvOfSelect, MotionEvent.ACTION_UP, 1200, 400);
        assertEquals(View.GONE, activity.pvOfSelect.getVisibility());
        // the second box, back in the drone's frame
        for (int tick = 0; tick < 4; tick++) {
            // As with the dragged box, one packet per tick from 0 to 3.
            waitForCommand(DroneStandIn.FOLLOW, "4102,380,90,110,150," + tick);
        }
    }

    /**
     * Skips the network, then drains the main looper so whatever the post queued there has run
     * before the asserts.
     */
    private static void fromDrone(String reply) {
        CommandReturnEvent event = new CommandReturnEvent();
        event.setData(reply);
        RxBus.get().post("follow_udp_commond_return", event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    public void followBoxesAreScaledFromTheDronesFrameToTheScreen() throws Exception {
        open();
        fromDrone("5102,260,100,120,160");
        assertEquals(View.VISIBLE, activity.fdvOfFollower.getVisibility());
        // At 1280x720 the factor is 2: left 260 × 2 = 520, top 100 × 2 = 200, right (260 + 120) ×
        // 2 = 760, bottom (100 + 160) × 2 = 520.
        assertArrayEquals(new float[]{520, 200, 760, 520}, bounds(activity), 0);
        // A 5102 with three numbers instead of four leaves the box as it was.
        fromDrone("5102,1,2,3");
        assertArrayEquals(new float[]{520, 200, 760, 520}, bounds(activity), 0);

        fromDrone("4001,2,100,80,120,160,380,90,110,150");
        assertEquals(View.VISIBLE, activity.pvOfSelect.getVisibility());
        float[][] boxes = (float[][]) field(activity.pvOfSelect, "datas");
        // Candidates are kept as x, y, width, height, each doubled: 100,80,120,160 becomes
        // 200,160,240,320.
        assertArrayEquals(new float[]{200, 160, 240, 320}, boxes[0], 0);
        assertArrayEquals(new float[]{760, 180, 220, 300}, boxes[1], 0);
        // A count of 2 with only one box given leaves a single all-zero box in place of both
        // candidates.
        fromDrone("4001,2,100,80,120,160");
        assertArrayEquals(new float[][]{{0, 0, 0, 0}}, (float[][]) field(activity.pvOfSelect, "datas"));
    }

    @Test
    public void dronePacketsThatArriveTogetherAreEachRead() throws Exception {
        open();
        poll();
        // Waiting for the poll's 8001 makes sure the link is up before the two replies are sent
        // back to back.
        waitForCommand(DroneStandIn.CONTROL, "8001");
        drone.sendToApp(DroneStandIn.CONTROL, "2110,-1");
        drone.sendToApp(DroneStandIn.CONTROL, "3001");
        waitFor(() -> activity.iBtnOfFollowMode.isSelected()
                && string(R.string.check_motor).equals(toast()));
    }

    /**
     * Reads the follower view's private edge fields in the left, top, right, bottom order the
     * expected arrays use.
     */
    private static float[] bounds(ControlActivity activity) throws Exception {
        String[] sides = {"left", "top", "right", "bottom"};
        float[] bounds = new float[4];
        for (int i = 0; i < 4; i++) {
            bounds[i] = (float) field(activity.fdvOfFollower, sides[i]);
        }
        return bounds;
    }
}
