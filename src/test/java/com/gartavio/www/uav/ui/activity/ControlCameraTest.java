package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.support.SoundUtils;
import com.gartavio.www.uav.widgets.CameraSettingDialog;
import com.gartavio.www.uav.widgets.CountDownDialog;
import com.hwangjr.rxbus.RxBus;
import com.qualcomm.qti.dronecontroller.StreamHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import standin.DroneStandIn;

/**
 * J16-J19: live video, photo, recording and the camera settings dialog on the control screen,
 * with the drone stand-in's camera ports; then how the screen reads the camera's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ControlCameraTest {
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
        if (screen != null) {
            screen.close();
        }
    }

    private static ShadowSoundPool shutter() throws Exception {
        Field pool = SoundUtils.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null));
    }

    private static int intField(Object object, String name) throws Exception {
        Field field = ControlActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(object);
    }

    @Test
    public void takeOffPlaysTheLiveVideoAndLandingStopsIt() throws Exception {
        AppSettings.getInstance().setCameraWb(3);
        AppSettings.getInstance().setSaveToSd(true);
        screen = new ControlScreen(drone);
        screen.linked();
        screen.takeOffWithCamera();
        // resolution index 0 is sent as 2, then white balance 3 and store-to-SD 1
        assertEquals(DroneStandIn.CAMERA_CONTROL + " start231", screen.commands().stream()
                .filter(c -> c.contains(" start")).findFirst().get());
        StreamHandler stream = screen.activity.mStreamHandler;
        assertEquals("rtsp://127.0.0.1/fpvview", stream.getUrl());
        assertEquals(View.VISIBLE, screen.activity.surfaceVideo.getVisibility());

        screen.land();
        screen.waitForCommand(DroneStandIn.CAMERA, "exit");
        ControlScreen.waitFor(stream::isFinalized);
        assertFalse(stream.isPlaying());
        assertEquals(View.GONE, screen.activity.surfaceVideo.getVisibility());
    }

    @Test
    public void aPhotoPlaysTheShutterAndCountsButNotWithoutTheCameraLink() throws Exception {
        AppSettings.getInstance().setCameraFps(2);
        AppSettings.getInstance().setCameraDelay(1);
        screen = new ControlScreen(drone);
        screen.linked();
        ControlScreen.click(screen.activity.iBtnOfTakePhoto);
        assertEquals(screen.string(R.string.camera_disconnect), ControlScreen.toast());

        screen.takeOffWithCamera();
        shutter().clearPlayed();
        ControlScreen.click(screen.activity.iBtnOfTakePhoto);
        // a one-second count down first
        Dialog countDown = ShadowDialog.getLatestDialog();
        assertTrue(countDown instanceof CountDownDialog && countDown.isShowing());
        assertEquals(0, screen.count(DroneStandIn.CAMERA, "cont"));
        screen.waitForCommand(DroneStandIn.CAMERA, "cont3");
        assertFalse(countDown.isShowing());
        ControlScreen.waitFor(() -> shutter().wasResourcePlayed(R.raw.single_shot));
        assertEquals(1, intField(screen.activity, "pictureCount"));
    }

    @Test
    public void recordingRunsTheTimerUntilStoppedAndARestartWaitsTwoSeconds() throws Exception {
        screen = new ControlScreen(drone);
        screen.linked();
        screen.takeOffWithCamera();
        ControlScreen.click(screen.activity.iBtnOfVideo);
        screen.waitForCommand(DroneStandIn.CAMERA, "sr");
        ControlScreen.waitFor(() -> "00:00:01".equals(screen.activity.tvOfVideoTime.getText().toString()));
        assertTrue(screen.activity.iBtnOfVideo.isSelected());
        assertEquals(View.VISIBLE, screen.activity.rlOfVideoControl.getVisibility());

        ControlScreen.click(screen.activity.iBtnOfVideo);
        screen.waitForCommand(DroneStandIn.CAMERA, "st");
        ControlScreen.waitFor(() -> screen.activity.rlOfVideoControl.getVisibility() == View.GONE);
        assertFalse(screen.activity.iBtnOfVideo.isSelected());

        ControlScreen.click(screen.activity.iBtnOfVideo);
        assertEquals(screen.string(R.string.record_quickly), ControlScreen.toast());
        assertEquals(1, screen.count(DroneStandIn.CAMERA, "sr"));
    }

    @Test
    public void theCameraSettingsChangeTheIconsAndTheCameraButNotTheResolutionWhileRecording() throws Exception {
        screen = new ControlScreen(drone);
        screen.linked();
        screen.takeOffWithCamera();
        ControlActivity activity = screen.activity;
        ControlScreen.click(activity.iBtnOfCamera);
        CameraSettingDialog dialog = (CameraSettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ControlScreen.release(dialog, R.id.sb_of_delay_setting, 33);
        ControlScreen.release(dialog, R.id.sb_of_fps_setting, 22);
        assertEquals(3, AppSettings.getInstance().getCameraDelay());
        assertEquals(R.mipmap.sz_s3, ControlScreen.icon(activity.ivOfDelay));
        assertEquals(2, AppSettings.getInstance().getCameraFps());
        assertEquals(R.mipmap.sz_p3, ControlScreen.icon(activity.ivOfFps));

        ControlScreen.release(dialog, R.id.sb_of_white_balance_setting, 66);
        screen.waitForCommand(DroneStandIn.CAMERA, "swb2");
        assertEquals(R.mipmap.ic_cloudy, ControlScreen.icon(activity.ivOfWhiteBalance));
        assertEquals(2, AppSettings.getInstance().getCameraWb());

        ControlScreen.click(activity.iBtnOfVideo);
        ControlScreen.waitFor(activity.iBtnOfVideo::isSelected);
        ControlScreen.release(dialog, R.id.sb_of_px_setting, 50);
        assertEquals(screen.string(R.string.not_svs_recording), ControlScreen.toast());
        assertEquals(0, AppSettings.getInstance().getCameraPx());
        ControlScreen.click(activity.iBtnOfVideo);
        ControlScreen.waitFor(() -> !activity.iBtnOfVideo.isSelected());
        ControlScreen.release(dialog, R.id.sb_of_px_setting, 50);
        screen.waitForCommand(DroneStandIn.CAMERA, "svs1");
        assertEquals(R.mipmap.px_p1080, ControlScreen.icon(activity.ivOfPx));
        assertEquals(1, AppSettings.getInstance().getCameraPx());
    }

    private void fromCamera(String reply) {
        CommandReturnEvent event = new CommandReturnEvent();
        event.setData(reply);
        RxBus.get().post("tcp_commond_return", event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraRepliesAreReadByCommandAndResult() throws Exception {
        AppSettings.getInstance().setPhotoMute(true);
        screen = new ControlScreen(drone);
        ControlActivity activity = screen.activity;
        shutter().clearPlayed();
        fromCamera("cont1:0");
        assertEquals(1, intField(activity, "pictureCount"));
        assertFalse(shutter().wasResourcePlayed(R.raw.single_shot));
        fromCamera("cont1:-3");
        assertEquals(screen.string(R.string.disk_space_is_small), ControlScreen.toast());
        fromCamera("cont1:-1");
        assertEquals(screen.string(R.string.take_photo_failed), ControlScreen.toast());
        assertEquals(1, intField(activity, "pictureCount"));

        // the camera already recording starts the timer too; a full disk stops it
        fromCamera("sr:-1");
        assertTrue(activity.iBtnOfVideo.isSelected());
        assertEquals(View.VISIBLE, activity.rlOfVideoControl.getVisibility());
        fromCamera("st:-1");
        assertTrue(activity.iBtnOfVideo.isSelected());
        fromCamera("sr:-3");
        assertFalse(activity.iBtnOfVideo.isSelected());
        assertEquals(View.GONE, activity.rlOfVideoControl.getVisibility());

        fromCamera("swb3:0");
        assertEquals(R.mipmap.ic_night, ControlScreen.icon(activity.ivOfWhiteBalance));
        assertEquals(3, AppSettings.getInstance().getCameraWb());
        fromCamera("swb7:0");
        assertEquals(3, AppSettings.getInstance().getCameraWb());
        fromCamera("start:-1");
        assertEquals(screen.string(R.string.start_qcamvid_failed), ControlScreen.toast());
    }
}
