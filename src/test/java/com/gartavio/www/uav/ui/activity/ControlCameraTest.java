/*
 * Drives the control screen against DroneStandIn's camera ports through CameraControlScreen's
 * helpers: open, link, take off, then tap or release controls and wait for the matching text on
 * the camera or camera-control port. The settings each test needs go into AppSettings before
 * open(), because the start command and the icons are built from them. The last test skips the
 * network and posts camera replies straight onto RxBus. It checks how the screen reacts to each
 * command name and result code: the picture count, toasts, the recording timer and the
 * white-balance icon.
 */
package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.support.SoundUtils;
import com.gartavio.www.uav.widgets.CameraSettingDialog;
import com.gartavio.www.uav.widgets.CountDownDialog;
import com.hwangjr.rxbus.RxBus;
import com.qualcomm.qti.dronecontroller.StreamHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import standin.DroneStandIn;

/**
 * Live video, photo, recording and the camera settings dialog on the control screen,
 * with the drone stand-in's camera ports; then how the screen reads the camera's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ControlCameraTest extends CameraControlScreen {
    /**
     * SoundUtils keeps its SoundPool in a private static field, so get(null) reads it. The
     * Robolectric shadow records which resources were played, which lets a test check whether the
     * shutter sounded.
     */
    private static ShadowSoundPool shutter() throws Exception {
        Field pool = SoundUtils.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null));
    }

    /**
     * The field is looked up on ControlActivity itself, so this works only for fields
     * ControlActivity declares, such as pictureCount.
     */
    private static int intField(Object object, String name) throws Exception {
        Field field = ControlActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(object);
    }

    @Test
    public void takeOffPlaysTheLiveVideoAndLandingStopsIt() throws Exception {
        // Set before open(), because the start command sent on take-off reads them from
        // AppSettings.
        AppSettings.getInstance().setCameraWb(3);
        AppSettings.getInstance().setSaveToSd(true);
        open();
        linked();
        takeOffWithCamera();
        // resolution index 0 is sent as 2, then white balance 3 and store-to-SD 1
        assertEquals(DroneStandIn.CAMERA_CONTROL + " start231", commands().stream()
                .filter(c -> c.contains(" start")).findFirst().get());
        StreamHandler stream = activity.mStreamHandler;
        // The stream URL points at the drone's address, here 127.0.0.1.
        assertEquals("rtsp://127.0.0.1/fpvview", stream.getUrl());
        assertEquals(View.VISIBLE, activity.surfaceVideo.getVisibility());

        land();
        // Landing sends "exit" on the camera port. The handler is torn down asynchronously, so the
        // test waits for isFinalized before checking playback and visibility.
        waitForCommand(DroneStandIn.CAMERA, "exit");
        waitFor(stream::isFinalized);
        assertFalse(stream.isPlaying());
        assertEquals(View.GONE, activity.surfaceVideo.getVisibility());

        // The drone ends the camera link on exit, so the next take-off connects it and plays again.
        takeOffWithCamera();
        assertEquals(View.VISIBLE, activity.surfaceVideo.getVisibility());
    }

    @Test
    public void aPhotoPlaysTheShutterAndCountsButNotWithoutTheCameraLink() throws Exception {
        // Fps setting 2 comes out as "cont3" on the camera port; delay 1 gives the one-second
        // count down.
        AppSettings.getInstance().setCameraFps(2);
        AppSettings.getInstance().setCameraDelay(1);
        open();
        linked();
        // Before take-off the camera link is down, so the tap only toasts and sends nothing.
        click(activity.iBtnOfTakePhoto);
        assertEquals(string(R.string.camera_disconnect), toast());

        takeOffWithCamera();
        // Clears sounds played so far, so the later check sees only this photo's shutter.
        shutter().clearPlayed();
        click(activity.iBtnOfTakePhoto);
        // a one-second count down first
        Dialog countDown = ShadowDialog.getLatestDialog();
        assertTrue(countDown instanceof CountDownDialog && countDown.isShowing());
        // Nothing goes to the camera while the count down is still showing.
        assertEquals(0, count(DroneStandIn.CAMERA, "cont"));
        waitForCommand(DroneStandIn.CAMERA, "cont3");
        assertFalse(countDown.isShowing());
        waitFor(() -> shutter().wasResourcePlayed(R.raw.single_shot));
        assertEquals(1, intField(activity, "pictureCount"));
    }

    @Test
    public void recordingRunsTheTimerUntilStoppedAndARestartWaitsTwoSeconds() throws Exception {
        open();
        linked();
        takeOffWithCamera();
        click(activity.iBtnOfVideo);
        waitForCommand(DroneStandIn.CAMERA, "sr");
        // The timer label reaching one second shows that the "sr" reply started the recording
        // clock.
        waitFor(() -> "00:00:01".equals(activity.tvOfVideoTime.getText().toString()));
        assertTrue(activity.iBtnOfVideo.isSelected());
        assertEquals(View.VISIBLE, activity.rlOfVideoControl.getVisibility());

        click(activity.iBtnOfVideo);
        waitForCommand(DroneStandIn.CAMERA, "st");
        waitFor(() -> activity.rlOfVideoControl.getVisibility() == View.GONE);
        assertFalse(activity.iBtnOfVideo.isSelected());

        // A tap right after stopping is refused with a toast, so the count of "sr" stays at one.
        click(activity.iBtnOfVideo);
        assertEquals(string(R.string.record_quickly), toast());
        assertEquals(1, count(DroneStandIn.CAMERA, "sr"));
    }

    @Test
    public void theCameraSettingsChangeTheIconsAndTheCameraButNotTheResolutionWhileRecording() throws Exception {
        open();
        linked();
        takeOffWithCamera();
        click(activity.iBtnOfCamera);
        CameraSettingDialog dialog = (CameraSettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Progress 33 gives delay 3 and progress 22 gives fps 2. Both change only the setting and
        // its icon; neither waits on the camera.
        release(dialog, R.id.sb_of_delay_setting, 33);
        release(dialog, R.id.sb_of_fps_setting, 22);
        assertEquals(3, AppSettings.getInstance().getCameraDelay());
        assertEquals(R.mipmap.sz_s3, icon(activity.ivOfDelay));
        assertEquals(2, AppSettings.getInstance().getCameraFps());
        assertEquals(R.mipmap.sz_p3, icon(activity.ivOfFps));

        // Progress 66 maps to white balance 2, which is sent as "swb2" and needs the camera
        // restarted.
        release(dialog, R.id.sb_of_white_balance_setting, 66);
        waitForCommand(DroneStandIn.CAMERA, "swb2");
        switchesAndPlaysAgain(R.string.wb_switching);
        assertEquals(R.mipmap.ic_cloudy, icon(activity.ivOfWhiteBalance));
        assertEquals(2, AppSettings.getInstance().getCameraWb());

        click(activity.iBtnOfVideo);
        waitFor(activity.iBtnOfVideo::isSelected);
        // While recording, a resolution change is refused and cameraPx stays at its default of 0.
        release(dialog, R.id.sb_of_px_setting, 50);
        assertEquals(string(R.string.not_svs_recording), toast());
        assertEquals(0, AppSettings.getInstance().getCameraPx());
        click(activity.iBtnOfVideo);
        waitFor(() -> !activity.iBtnOfVideo.isSelected());
        // The same release after recording stops is sent as "svs1" and stored as resolution 1.
        release(dialog, R.id.sb_of_px_setting, 50);
        waitForCommand(DroneStandIn.CAMERA, "svs1");
        switchesAndPlaysAgain(R.string.px_switching);
        assertEquals(R.mipmap.px_p1080, icon(activity.ivOfPx));
        assertEquals(1, AppSettings.getInstance().getCameraPx());
    }

    /**
     * The switching dialog shows until the drone's camera link is back: the Wi-Fi poll starts the
     * camera again after five tries without it. Then the video plays again.
     */
    private void switchesAndPlaysAgain(int message) throws Exception {
        ProgressDialog switching = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(message), shadowOf(switching).getMessage().toString());
        // Up to 36 polls, each one second on the app clock plus a quarter second of real time,
        // leave room for the five tries and the camera restart.
        pollUntil(36, () -> !switching.isShowing() && activity.mStreamHandler.isPlaying());
        assertFalse(switching.isShowing());
        assertTrue(activity.mStreamHandler.isPlaying());
    }

    /**
     * Posts the reply on the "tcp_commond_return" bus tag, then idles the main looper so that
     * subscribers delivered on it have run before the asserts.
     */
    private void fromCamera(String reply) {
        CommandReturnEvent event = new CommandReturnEvent();
        event.setData(reply);
        RxBus.get().post("tcp_commond_return", event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraRepliesAreReadByCommandAndResult() throws Exception {
        // Photo mute is on, so a successful photo counts without playing the shutter.
        AppSettings.getInstance().setPhotoMute(true);
        open();
        shutter().clearPlayed();
        // A reply is read as "command:result": result 0 is success, and -3 and -1 each give their
        // own toast without counting.
        fromCamera("cont1:0");
        assertEquals(1, intField(activity, "pictureCount"));
        assertFalse(shutter().wasResourcePlayed(R.raw.single_shot));
        fromCamera("cont1:-3");
        assertEquals(string(R.string.disk_space_is_small), toast());
        fromCamera("cont1:-1");
        assertEquals(string(R.string.take_photo_failed), toast());
        assertEquals(1, intField(activity, "pictureCount"));

        // the camera already recording starts the timer too; a full disk stops it
        fromCamera("sr:-1");
        assertTrue(activity.iBtnOfVideo.isSelected());
        assertEquals(View.VISIBLE, activity.rlOfVideoControl.getVisibility());
        // A failed stop leaves the recording state as it was.
        fromCamera("st:-1");
        assertTrue(activity.iBtnOfVideo.isSelected());
        fromCamera("sr:-3");
        assertFalse(activity.iBtnOfVideo.isSelected());
        assertEquals(View.GONE, activity.rlOfVideoControl.getVisibility());

        fromCamera("swb3:0");
        assertEquals(R.mipmap.ic_night, icon(activity.ivOfWhiteBalance));
        assertEquals(3, AppSettings.getInstance().getCameraWb());
        // White balance 7 is outside the icon range, so the stored value stays 3.
        fromCamera("swb7:0");
        assertEquals(3, AppSettings.getInstance().getCameraWb());
        fromCamera("start:-1");
        assertEquals(string(R.string.start_qcamvid_failed), toast());
    }
}
