/*
 * Runs the main flight screen. Joystick fragments feed roll, pitch, yaw and thrust into
 * DroneUdpClient. Drone replies arrive as comma-separated strings on RxBus tags and are parsed
 * into a StatusUpdateEvent that drives the height, distance, battery, GPS and state display. The
 * camera is controlled over two TCP clients, and its RTSP stream plays through a StreamHandler on
 * a GStreamer surface. In UDP mode each drone command is resent by an interval subscription until
 * a reply with the matching code unsubscribes it, while static App fields such as flyStatus,
 * droneStatus, slideControl and gps_open, written by the status parser, gate which button actions
 * are allowed.
 */
package com.gartavio.www.uav.ui.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.App;
import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.FlyDataBean;
import com.gartavio.www.uav.bean.VersionBean;
import com.gartavio.www.uav.db.FollowDatabaseHelper;
import com.gartavio.www.uav.net.CameraControlTcpClient;
import com.gartavio.www.uav.net.CameraTcpClient;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.net.TcpClient;
import com.gartavio.www.uav.net.TcpCommandThread;
import com.gartavio.www.uav.rx.event.BooleanEvent;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.rx.event.StatusUpdateEvent;
import com.gartavio.www.uav.rx.event.TCPEvent;
import com.gartavio.www.uav.rx.event.TcpCameraSettingEvent;
import com.gartavio.www.uav.rx.event.TcpConnectStatusEvent;
import com.gartavio.www.uav.rx.event.UdpCommandEvent;
import com.gartavio.www.uav.rx.event.WifiUpdateEvent;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.NetworkUtil;
import com.gartavio.www.uav.support.SoundUtils;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.ui.fragment.AACTFragment;
import com.gartavio.www.uav.ui.fragment.CameraSettingFragment;
import com.gartavio.www.uav.ui.fragment.SlideControlFragment;
import com.gartavio.www.uav.widgets.CameraSettingDialog;
import com.gartavio.www.uav.widgets.CountDownDialog;
import com.gartavio.www.uav.widgets.MoreSettingDialog;
import com.gartavio.www.uav.widgets.SurroundFlySettingDialog;
import com.gartavio.www.uav.widgets.control.OnMovedListener;
import com.gartavio.www.uav.widgets.view.FollowDrawerView;
import com.gartavio.www.uav.widgets.view.PickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qualcomm.qti.dronecontroller.GStreamerSurfaceView;
import com.qualcomm.qti.dronecontroller.StreamHandler;
import com.yolanda.nohttp.rest.Response;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is the SurfaceHolder callback for the video surface. It also receives dialog and
 * picker results through callback(), and stream status through changeToStatus().
 */
public class ControlActivity extends BaseActivity implements SurfaceHolder.Callback, Callback, StreamHandler.StatusChangeListener {

    private static final String TAG = ControlActivity.class.getSimpleName();
    private static final float LOW_BATTERY_FLY = (float) 6.63;//飞行中电池的低压警告值
    private static final float LOW_BATTERY_ON_GROUND = (float) 6.83;//地面上电池的低压警告值
    private static final int CAMERA_SETTING = 0;
    private static final int SURROUND_SETTING = 1;
    private static final int COUNT_DOWN = 3;
    private static final int MORE_SETTING = 4;
    /**
     * Buffer size handed to StreamHandler.init when the RTSP stream is set up in intiSurfaceView.
     */
    private static final int BUFFER_SIZE = 11520;
    /**
     * cameraConnect compares event ports with CAMERA_PORT and CAMERA_CONTROL_PORT to tell the two
     * camera clients apart. TCP_PORT is also where tcpInit connects the command client, and events
     * on either TCP_PORT or UDP_PORT count as the drone link.
     */
    public static final int CAMERA_PORT = 16887;
    public static final int CAMERA_CONTROL_PORT = 16886;
    public static final int TCP_PORT = 14558;
    public static final int UDP_PORT = 14559;
    public static final int MAX_WIFI_RSSI = -65;
    public static final int HIGH_WIFI_RSSI = -70;
    public static final int MID_WIFI_RSSI = -80;
    public static final int MIN_WIFI_RSSI = -80;
    public static final int LOW_WIFI_RSSI = -85;
    public static final int WIFI_RSSI = 1;
    public static final int OFFSET_RSSI = -2;
    public static final boolean easy = false;
    /**
     * Static; onResume replaces it from AppSettings only when App.debug is set.
     */
    public static int rssiChangeCount = 2;
    @BindView(R.id.surface_video)
    GStreamerSurfaceView surfaceVideo;
    @BindView(R.id.rl_of_video_control)
    RelativeLayout rlOfVideoControl;
    @BindView(R.id.tv_of_video_time)
    TextView tvOfVideoTime;
    @BindView(R.id.rl_of_root)
    RelativeLayout rlOfRoot;
    @BindView(R.id.fl_of_content)
    FrameLayout flOfContent;
    @BindView(R.id.tv_of_height)
    TextView tvOfHeight;
    @BindView(R.id.iv_of_battery)
    ImageView ivOfBattery;
    @BindView(R.id.iBtn_of_fly_arrow)
    ImageButton iBtnOfFlyArrow;
    @BindView(R.id.iBtn_of_camera)
    ImageButton iBtnOfCamera;
    @BindView(R.id.iBtn_of_take_photo)
    ImageButton iBtnOfTakePhoto;
    @BindView(R.id.iBtn_of_video)
    ImageButton iBtnOfVideo;
    @BindView(R.id.tv_of_plane_state)
    TextView tvOfPlaneState;
    @BindView(R.id.myVideo)
    VideoView myVideo;
    @BindView(R.id.fl_of_surface)
    FrameLayout flOfSurface;
    @BindView(R.id.tv_of_rssi)
    TextView tvOfRssi;
    @BindView(R.id.iBtn_of_file)
    ImageButton iBtnOfFile;
    @BindView(R.id.iBtn_of_setting)
    ImageButton iBtnOfSetting;
    @BindView(R.id.iBtn_of_help)
    ImageButton iBtnOfHelp;
    @BindView(R.id.iBtn_of_back_home)
    ImageButton iBtnOfBackHome;
    @BindView(R.id.iv_of_radius_value)
    ImageButton iBtnOfRotateArrow;
    @BindView(R.id.iBtn_of_surround)
    ImageButton iBtnOfSurround;
    @BindView(R.id.rl_of_rotate_setting)
    RelativeLayout rlOfRotateSetting;
    @BindView(R.id.sb_of_rotate_radius)
    SeekBar sbOfRotateRadius;
    @BindView(R.id.iBtn_of_video_pause)
    ImageButton iBtnOfVideoPause;
    @BindView(R.id.iBtn_of_more)
    ImageButton iBtnOfMore;
    @BindView(R.id.iBtn_of_follow_mode)
    ImageButton iBtnOfFollowMode;
    @BindView(R.id.fdv_of_follower)
    FollowDrawerView fdvOfFollower;
    @BindView(R.id.iv_of_px)
    ImageView ivOfPx;
    @BindView(R.id.iv_of_fps)
    ImageView ivOfFps;
    @BindView(R.id.iv_of_delay)
    ImageView ivOfDelay;
    @BindView(R.id.iv_of_white_balance)
    ImageView ivOfWhiteBalance;
    @BindView(R.id.iv_of_radius_text)
    ImageView ivOfRadiusText;
    @BindView(R.id.pv_of_select)
    PickerView pvOfSelect;
    @BindView(R.id.tv_of_far)
    TextView tvOfFar;
    @BindView(R.id.iBtn_of_control_mode)
    ImageButton iBtnOfControlMode;
    @BindView(R.id.iv_of_gps)
    ImageView ivOfGps;
    @BindView(R.id.iv_of_wifi)
    ImageView ivOfWifi;
    @BindView(R.id.iv_of_operation_guide)
    ImageView ivOfOperationGuide;
    /**
     * Reset value for timeCount; updatePlaneInfo writes it back on every status packet.
     */
    static final int TIME_COUNT = 3;
    public static int rssiCount;
    TcpClient tcpSocketUtils;
    InetSocketAddress mDroneAddr;
    int desRoll;
    int desPitch;
    int desYaw;
    int desThrust = 500;
    private int mSetpointTxIntervalMs = 20;
    /**
     * Used only to build mDroneAddr in onCreate.
     */
    int port = 14556;
    /**
     * These two times debounce videoShot. A start request is ignored within 500 ms of the previous
     * start and refused within 2000 ms of a stop.
     */
    private long lastStartRecording;
    private long lastStopRecording;
    /**
     * Written whenever sendCameraData sends and when reconnect restarts the camera; reconnect
     * allows another restart only 2000 ms after it.
     */
    private long lastStartTime;
    /**
     * Time of the last 5102 follow box. reconnect hides the box when body follow is on and this
     * time is more than 2000 ms old.
     */
    private long lastFollowTime;
    ObjectAnimator animator;
    StreamHandler mStreamHandler;
    int timeCount = TIME_COUNT;
    /**
     * Previous resolution and white-balance indices, read from AppSettings just before a switch.
     * wbIndex is reapplied when the camera rejects an swb command.
     */
    int pxIndex;
    int wbIndex;
    /**
     * True from realTimePlay until realTimeFree. Airborne status packets start the camera only
     * while this is false.
     */
    boolean realPlaying;
    /**
     * Photo and video counts for the current flight. They rise on successful camera replies and
     * saveFlyData clears them.
     */
    private int pictureCount;
    private int videoCount;
    float maxBattery;
    float minBattery;
    float warningBattery;
    /**
     * Result of StreamHandler.init. realTimePlay plays directly when it is true and builds a new
     * handler otherwise.
     */
    boolean gStreamHandlerInit;
    /**
     * Flipped on each batteryLowWarning call, so the low-battery text alternates with the normal
     * state text from packet to packet.
     */
    boolean batteryWarning;
    private FlyDataBean flyDataBean;
    /**
     * takeOffTime, landTime, maxHeight and maxDistanse accumulate one flight for saveFlyData,
     * which clears them afterwards.
     */
    private long takeOffTime;
    private long landTime;
    private float maxHeight;
    private float maxDistanse;
    /**
     * Set when the stream reports status 2. reconnect then resends the resolution once the camera
     * is connected, and a camera-port connection event clears the flag again.
     */
    private boolean realPlayInterrupt;
    private float lastX;
    private float lastY;
    /**
     * lastZ holds the latest height after convertDistance; a surround request is refused while it
     * exceeds surroundHigh.
     */
    private float lastZ;
    private float lastDistanse;
    /**
     * Each flag stops its polling subscription once the matching reply has been seen. A new
     * camera-control connection clears all four, so the next 9001 packet polls again.
     */
    private boolean getNewDroneVersion;
    private boolean getNewSystemVersion;
    private boolean getWifiMode;
    private boolean checkSD;
    /**
     * Whether cameraSettingFragment is on screen; showCameraSetting toggles it.
     */
    private boolean isShowSetting;
    /**
     * updateBatteryView recomputes this from the voltage on every packet; a status 7 packet clears
     * it.
     */
    boolean batteryLow;
    private CameraSettingFragment cameraSettingFragment;
    private SlideControlFragment slideControlFragment;
    private AACTFragment aactFragment;
    private CountDownDialog countDownDialog;
    /**
     * Guards startWaringAnim so a running animation is not restarted on every packet.
     */
    boolean waringAnimRunning;
    private boolean cameraTimeOut;
    private CameraSettingDialog cameraSettingDialog;
    MoreSettingDialog moreSettingDialog;
    long timeout;
    /**
     * Set to 0 without GPS info, 1 for a two-part GPS value and 2 for one starting with "invalid".
     * The value 2 switches the take-off confirmation text.
     */
    private int gpsStatus;
    String timeoutStr;
    AlertDialog.Builder backHomeBuilder;
    AlertDialog.Builder landBuilder;
    AlertDialog landDialog;
    AlertDialog.Builder takeOffBuilder;
    AlertDialog.Builder turnAcctBuilder;
    /**
     * Each subscription repeats one command. unsubscribeSubscription stops the old one before it
     * is replaced, so at most one per kind runs, and processData unsubscribes it when the matching
     * reply arrives.
     */
    Subscription bodySubscription;
    Subscription ensureLandSubscription;
    Subscription faceSubscription;
    Subscription followModeSubscription;
    Subscription getFreeDiskSubscription;
    Subscription getSystemSubscription;
    Subscription getVersionSubscription;
    Subscription getWifiModeSubscription;
    Subscription homeSubscription;
    Subscription landSubscription;
    Subscription panoramicSubscription;
    Subscription selectFollowSubscription;
    Subscription surroundSubscription;
    Subscription takeOffSubscription;
    Subscription videoSubscription;
    int offsetRssi;
    /**
     * These icon tables are indexed directly by the stored camera settings. Delay must be 0 to 10,
     * resolution 0 to 2, frame setting 0 to 9 and white balance 0 to 3, or the lookup throws.
     */
    private int[] delayArray = {R.mipmap.sz_s0, R.mipmap.sz_s1, R.mipmap.sz_s2, R.mipmap.sz_s3, R.mipmap.sz_s4, R.mipmap.sz_s5, R.mipmap.sz_s6, R.mipmap.sz_s7, R.mipmap.sz_s8, R.mipmap.sz_s9, R.mipmap.sz_s10};
    private int[] pxArray = {R.mipmap.px_p720, R.mipmap.px_p1080, R.mipmap.px_k4};
    private int[] fpsArray = {R.mipmap.sz_p1, R.mipmap.sz_p2, R.mipmap.sz_p3, R.mipmap.sz_p4, R.mipmap.sz_p5, R.mipmap.sz_p6, R.mipmap.sz_p7, R.mipmap.sz_p8, R.mipmap.sz_p9, R.mipmap.sz_p10};
    private int[] wbArray = {R.mipmap.ic_auto, R.mipmap.ic_sunny, R.mipmap.ic_cloudy, R.mipmap.ic_night};
    int[] wifiArray = {R.mipmap.icon_of_wifi0, R.mipmap.icon_of_wifi1, R.mipmap.icon_of_wifi2, R.mipmap.icon_of_wifi3};
    /**
     * Eleven battery icons, one for each index 0 to 10 chosen in updateBatteryView.
     */
    private int[] batteryArray = {R.mipmap.d_dianchi, R.mipmap.d_dianchi1, R.mipmap.d_dianchi2, R.mipmap.d_dianchi3, R.mipmap.d_dianchi4, R.mipmap.d_dianchi5, R.mipmap.d_dianchi6, R.mipmap.d_dianchi7, R.mipmap.d_dianchi8, R.mipmap.d_dianchi9, R.mipmap.d_dianchi10};
    private String ipAddr = AppSettings.getInstance().getDroneAddress();
    private long mExitTime;
    boolean cameraTest = false;
    /**
     * True routes drone commands through DroneUdpClient and repeating subscriptions; false sends
     * each one once over tcpSocketUtils.
     */
    boolean udpModle = true;
    /**
     * Height limit for starting a surround flight, compared with lastZ.
     */
    private float surroundHigh = (float) 5;
    /**
     * Starts true, so a ground status before any take-off saves nothing. Status 2 clears it and
     * saveFlyData sets it again, so each flight is saved once.
     */
    private boolean saveDB = true;
    /**
     * Makes the first 9001 packet after launch close any follow mode, once.
     */
    private boolean reset = false;
    /**
     * While false, the file, settings, help and WiFi buttons do nothing; changeToStatus sets and
     * clears it.
     */
    private boolean jumpNext = true;
    /**
     * Filled once in onResume, used for the picture scales and sent in the short-array follow
     * rectangle.
     */
    int screenWidth;
    int screenHeight;
    private boolean wifiConnect;

    /**
     * Central click handler. Most drone actions first check App.droneStatus and App.flyStatus,
     * which the status parser writes, before acting or showing a confirmation dialog.
     */
    @Override
    @OnClick({R.id.iv_of_wifi, R.id.iBtn_of_control_mode, R.id.iBtn_of_follow_mode, R.id.iv_of_radius_value,
            R.id.iBtn_of_video_pause, R.id.iv_of_operation_guide, R.id.iBtn_of_surround, R.id.iBtn_of_help,
            R.id.iBtn_of_fly_arrow, R.id.iBtn_of_back_home, R.id.iBtn_of_more, R.id.iBtn_of_setting,
            R.id.iBtn_of_camera, R.id.iBtn_of_take_photo, R.id.iBtn_of_video, R.id.iBtn_of_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_camera:
                changeSelectedState(view);
                showCameraSettingDialog();
                break;
            case R.id.iBtn_of_control_mode:
                // Selected means slide control is active. Switching away is offered only when
                // droneStatus is 0, 5 or 6 and flyStatus is 4; an unselected tap brings the slide
                // fragment back.
                if (view.isSelected()) {
                    if (App.droneStatus != 0 && App.droneStatus != 5 && App.droneStatus != 6) {
                        ToastUtils.showResource(R.string.plane_status_error);
                    } else if (App.flyStatus == 4) {
                        showAlertDialog(R.string.turn_acct_control_mode, new ResumeControlModeListener(this), acctModeListener);
                        iBtnOfControlMode.setFocusable(false);
                    } else {
                        ToastUtils.showResource(R.string.acct_mode_failed);
                    }
                } else {
                    showSlideControlFragment();
                }
                break;
            case R.id.iBtn_of_more:
                // The button state tracks whether the dialog is open. The dialog is created and
                // registered on RxBus once, and onDestroy unregisters it.
                if (view.isSelected()) {
                    view.setSelected(false);
                    if (moreSettingDialog != null) {
                        moreSettingDialog.dismiss();
                    }
                } else {
                    view.setSelected(true);
                    if (moreSettingDialog == null) {
                        moreSettingDialog = new MoreSettingDialog(this, MORE_SETTING, this);
                        RxBus.get().register(moreSettingDialog);
                    }
                    moreSettingDialog.show();
                }
                break;
            case R.id.iBtn_of_take_photo:
                // The camera counts as connected only at status 2. When it is not connected and
                // the stream was playing, startQcamvid asks the camera control channel to start it
                // again.
                if (CameraTcpClient.getInstance() == null || CameraTcpClient.getInstance().getStatus() != 2) {
                    ToastUtils.showResource(R.string.camera_disconnect);
                    if (realPlaying) {
                        startQcamvid();
                    }
                } else if (cameraTest || (App.flyStatus != 1 && App.flyStatus != 7) && App.flyStatus != 0) {
                    takePicture();
                } else {
                    ToastUtils.showMessage(getResources().getString(R.string.take_photo_flying));
                }
                break;
            case R.id.iBtn_of_video:
                if (CameraTcpClient.getInstance() == null || CameraTcpClient.getInstance().getStatus() != 2) {
                    ToastUtils.showResource(R.string.camera_disconnect);
                    if (realPlaying) {
                        startQcamvid();
                    }
                } else if (cameraTest || (App.flyStatus != 1 && App.flyStatus != 7) && App.flyStatus != 0) {
                    videoShot(view);
                } else {
                    ToastUtils.showMessage(getResources().getString(R.string.record_flying));
                }
                break;
            case R.id.iBtn_of_file:
                // jumpNext is false while the stream reports status 1, which blocks leaving this
                // screen.
                if (jumpNext) {
                    startActivity(new Intent(this, FileManagerActivity.class));
                }
                break;
            case R.id.iBtn_of_setting:
                if (jumpNext) {
                    // Starts polling the drone for free disk space before the settings screen
                    // opens.
                    getFreeDisk();
                    startActivity(new Intent(this, SettingActivity.class));
                }
                break;
            case R.id.iBtn_of_help:
                if (jumpNext) {
                    startActivity(new Intent(this, GuideActivity.class));
                    LogUtils.logErrorMessage("GuideActivity");
                }

                break;
            case R.id.iBtn_of_back_home:
                // Back home is allowed when droneStatus is 0 or 6, or 5 with GPS open; the same
                // gate guards a surround flight in callback.
                if (App.droneStatus != 0 && App.droneStatus != 6 && (App.droneStatus != 5 || !App.gps_open)) {
                    ToastUtils.showResource(R.string.plane_status_error);
                } else if (App.flyStatus == 4) {
                    if (App.slideControl) {
                        // With face follow on, the user is first told that follow will be closed,
                        // and BackHomeConfirmListener handles the answer.
                        if (AppSettings.getInstance().isFaceFollow()) {
                            showAlertDialog(R.string.closed_face_follow_to_surround, null, new BackHomeConfirmListener(this));
                        }else
                        showAlertDialog(R.string.ensure_back_home, null, backHomeListener);
                    } else {
                        ToastUtils.showResource(R.string.acct_mode_not_back_home);
                    }
                } else {
                    ToastUtils.showResource(R.string.can_not_execute_task);
                }
                break;
            case R.id.iv_of_radius_value:
                changeSelectedState(view);
                break;
            case R.id.iBtn_of_surround:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                    // The dialog reports back through callback with SURROUND_SETTING, which clears
                    // this selection.
                    new SurroundFlySettingDialog(this, SURROUND_SETTING, this).show();
                }
                break;
            case R.id.iBtn_of_video_pause:
                LogUtils.logErrorMessage("pause----");
                break;
            case R.id.iBtn_of_follow_mode:
                changeFollowMode();
                break;
            case R.id.iv_of_wifi:
                if (jumpNext) {
                    toWifiSetting(this);
                }
                break;
            case R.id.iv_of_operation_guide:
                ivOfOperationGuide.setVisibility(View.GONE);
                break;
            case R.id.iBtn_of_fly_arrow:
                // In drone_udp mode the arrow only toggles the two flags in DroneUdpClient.
                // Otherwise selected means airborne, so a tap lands, and an unselected tap takes
                // off only when flyStatus is 1.
                if (App.drone_udp) {
                    if (view.isSelected()) {
                        DroneUdpClient.getInstance().setFlag16();
                        view.setSelected(false);
                    } else {
                        DroneUdpClient.getInstance().setFlag32();
                        view.setSelected(true);
                    }
                } else {
                    if (view.isSelected()) {
                        if (App.slideControl) {
                            land();
                        } else {
                            ToastUtils.showResource(R.string.acct_mode_not_land);
                        }
                    } else {
                        if (App.flyStatus == 1) {
                            if (App.slideControl) {
                                // gpsStatus 2 picks the confirmation text that warns about invalid
                                // GPS.
                                if (gpsStatus == 2) {
                                    showAlertDialog(R.string.ensure_take_off_with_invalid_gps, null, takeOffListener);
                                } else {
                                    showAlertDialog(R.string.ensure_take_off, null, takeOffListener);
                                }
                            } else {
                                ToastUtils.showResource(R.string.acct_mode_not_take_off);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens the system WiFi settings through the action string.
     */
    protected void toWifiSetting(Context context) {
        context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    private void changeSelectedState(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
    }

    /**
     * Selected sends "1110,1" and unselected sends "1110,-1". The button state changes only when
     * the 2110 reply arrives in processData.
     */
    public void changeFollowMode() {
        String command = "";
        if (iBtnOfFollowMode.isSelected()) {
            command = "1110," + 1;
            syncFollowMode(command);
        } else {
            command = "1110," + -1;
            syncFollowMode(command);
        }
    }

    /**
     * Each setting is cleared before its update method runs, so those methods build an "off"
     * command. A follow mode that is already off sends nothing.
     */
    final void closeFollow() {
        BooleanEvent event = new BooleanEvent();
        event.setFollow(false);
        if (AppSettings.getInstance().isBodyFollow()) {
            AppSettings.getInstance().setBodyFollow(false);
            updateBodyFollow(event);
        }
        if (AppSettings.getInstance().isFaceFollow()) {
            AppSettings.getInstance().setFaceFollow(false);
            updateFollow(event);
        }
        fdvOfFollower.setVisibility(View.GONE);
    }

    /**
     * Showing the follow view also resets it, so an old rectangle is not drawn again.
     */
    final void updateFollowUI(boolean followMode) {
        if (followMode) {
            iBtnOfFollowMode.setVisibility(View.VISIBLE);
            fdvOfFollower.setVisibility(View.VISIBLE);
            fdvOfFollower.reset();
        } else {
            iBtnOfFollowMode.setVisibility(View.GONE);
            fdvOfFollower.setVisibility(View.GONE);
        }

    }

    /**
     * DiskCheckAction repeats until a 9013 or 9015 reply unsubscribes it.
     */
    private void getFreeDisk() {
        unsubscribeSubscription(getFreeDiskSubscription);
        getFreeDiskSubscription = intervalObservable.subscribe(new DiskCheckAction(this));
        mSubscriptions.add(getFreeDiskSubscription);
    }

    /**
     * Connects only when App.realTime, which onResume reads from the FPV setting, and uses a 4000
     * ms heartbeat.
     */
    void cameraControlTcpInit() {
        if (App.realTime) {
            CameraControlTcpClient.getInstance().setHeartbeatInterval(4 * 1000);
            tcpConnect(CameraControlTcpClient.getInstance());
        }
    }

    void cameraTcpInit() {
        tcpConnect(CameraTcpClient.getInstance());
    }

    /**
     * Restores the camera icons from saved settings; the stored indices must fit the icon tables.
     */
    private void initView() {
        int delayValue = AppSettings.getInstance().getCameraDelay();
        ivOfDelay.setImageResource(delayArray[delayValue]);
        int pxValue = AppSettings.getInstance().getCameraPx();
        ivOfPx.setImageResource(pxArray[pxValue]);
        int fpsValue = AppSettings.getInstance().getCameraFps();
        ivOfFps.setImageResource(fpsArray[fpsValue]);
        int wbValue = AppSettings.getInstance().getCameraWb();
        ivOfWhiteBalance.setImageResource(wbArray[wbValue]);
        tvOfPlaneState.setText(getResources().getText(R.string.drone_disconnect_to_plane));
    }

    /**
     * These listeners are created once with the activity and reused for every dialog they are
     * passed to.
     */
    DialogInterface.OnClickListener ensureLandListener = new LandConfirmListener(this);
    DialogInterface.OnClickListener takeOffListener = new TakeOffDialogListener(this);
    DialogInterface.OnClickListener backHomeListener = new BackHomeListener(this);
    DialogInterface.OnClickListener acctModeListener = new ControlModeDismissListener(this);

    /**
     * The command client is disconnected only in TCP mode; both camera clients always are.
     * wifiState returns to WIFI_RSSI.
     */
    final void disconnect() {
        if (!udpModle) {
            tcpDisconnect(tcpSocketUtils);
        }
        tcpDisconnect(CameraTcpClient.getInstance());
        tcpDisconnect(CameraControlTcpClient.getInstance());
        realTimePlayFree();
        LogUtils.logErrorMessage("realTimeFree disconnect");
        wifiState = WIFI_RSSI;
    }

    /**
     * Plays the same RTSP path through VideoView instead of StreamHandler.
     */
    private void playVideo() {
        Uri uri = Uri.parse("rtsp://" + ipAddr + "/fpvview");
        myVideo.setVideoURI(uri);
        myVideo.start();
    }

    int wifiState = WIFI_RSSI;
    int rssi = 0;
    boolean showRssi = false;
    private Runnable checkWifiSSID = new WifiStatusPoller(this);

    /**
     * When batteryLow and the toggle are both true, the message becomes the low-battery text in
     * red. The toggle flips on every call, so on airborne packets the two messages take turns.
     */
    private int batteryLowWarning(int value) {
        if (batteryLow && batteryWarning) {
            tvOfPlaneState.setTextColor(Color.RED);
            value = R.string.battery_is_low;
        }
        batteryWarning = !batteryWarning;
        return value;
    }

    /**
     * In drone_udp mode only the UDP send loop starts, and the display setup, camera control
     * connection and WiFi poller are skipped. Both modes show slide control and start the UDP
     * receive loop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);
        LogUtils.logErrorMessage("onCreate");
        mDroneAddr = new InetSocketAddress(ipAddr, port);
        if (!App.drone_udp) {
            flyDataBean = new FlyDataBean();
            initView();
            cameraControlTcpInit();
            // The first WiFi check runs after 1000 ms; onDestroy removes it from the handler.
            mWifiStateHandler.postDelayed(checkWifiSSID, 1000);
            pvOfSelect.setCallback(this);
            if (App.demo) {
                rlOfRoot.setBackgroundResource(R.mipmap.base_bg);
            } else {
                rlOfRoot.setBackgroundResource(R.mipmap.bg_of_main);
            }
        } else {
            DroneUdpClient.getInstance().startSendLoop();
        }
        showSlideControlFragment();
        iBtnOfControlMode.setSelected(true);
        DroneUdpClient.getInstance().startReceiveLoop();
        if (showRssi) {
            tvOfRssi.setVisibility(View.VISIBLE);
        } else {
            tvOfRssi.setVisibility(View.GONE);
        }
    }


    /**
     * Adds aactFragment with only the yaw-thrust listener and removes the slide fragment when
     * present. It then clears App.slideControl, which blocks take-off, landing, back home,
     * surround and follow. commitAllowingStateLoss lets this run after the state is saved without
     * throwing.
     */
    final void removeSlideControlFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (aactFragment == null) {
            aactFragment = new AACTFragment();
        }
        aactFragment.setJoystickMovedListener(ytJoystickListener);
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(R.id.fl_of_content, aactFragment, "aactFragment");
        if (slideControlFragment != null && fragmentManager.findFragmentByTag("slideControlFragment") != null) {
            transaction.remove(fragmentManager.findFragmentByTag("slideControlFragment"));
        }
        transaction.commitAllowingStateLoss();
        App.slideControl = false;
    }

    /**
     * The right stick drives roll and pitch and the other drives yaw and thrust; both fragments
     * share the yaw-thrust listener.
     */
    private OnMovedListener _listenerRight = new RollPitchJoystickListener(this);
    private OnMovedListener ytJoystickListener = new YawThrustJoystickListener(this);

    /**
     * Two back presses within 1200 ms finish the activity; the first press only shows a hint and
     * records the time.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > (1200 * 1)) {
            ToastUtils.showResource(R.string.tap_again_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Order of teardown: unregister the dialog, stop the WiFi handler, detach the stream listener,
     * free the stream, disconnect the clients, then stop both UDP loops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (moreSettingDialog != null) {
            RxBus.get().unregister(moreSettingDialog);
        }
        mWifiStateHandler.removeCallbacksAndMessages(null);
        if (mStreamHandler != null) {
            mStreamHandler.setStatusChangeListener(null);
        }
        if (mWifiStateHandler != null && checkWifiSSID != null) {
            mWifiStateHandler.removeCallbacks(checkWifiSSID);
        }
        realTimeFree();
        LogUtils.logErrorMessage("realTimeFree onDestroy");
        if (!udpModle) {
            tcpDisconnect(tcpSocketUtils);
        }
        tcpDisconnect(CameraTcpClient.getInstance());
        tcpDisconnect(CameraControlTcpClient.getInstance());
        LogUtils.logErrorMessage("onDestroy");
        DroneUdpClient.getInstance().stopSendLoop();
        DroneUdpClient.getInstance().stopReceiveLoop();
    }

    /**
     * Re-reads the FPV and follow-byte settings on every resume, and checks for an app update when
     * online and not in demo mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (App.getInstance().followTest) {
            pvOfSelect.setVisibility(View.VISIBLE);
        } else {
            pvOfSelect.setVisibility(View.GONE);
        }
        App.realTime = AppSettings.getInstance().isOpenFpv();
        App.follow_byte_udp = AppSettings.getInstance().isFollowByteUdp();
        if (!App.demo && NetworkUtil.isNetworkConnected(this)) {
            checkUpdate();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // In debug builds the transport, camera test flag and RSSI tuning values come from
        // settings.
        if (App.debug) {
            udpModle = AppSettings.getInstance().isUdpMode();
            cameraTest = AppSettings.getInstance().isStartFpv();
            offsetRssi = AppSettings.getInstance().getOffsetRssi();
            strongRssi = AppSettings.getInstance().getStrongRssi();
            rssiChangeCount = AppSettings.getInstance().getRssiMaxChange();
        }
        if (!udpModle) {
            tcpInit();
        }
        // onPause removes the surface callback, and this adds it again.
        if (surfaceHolder == null) {
            surfaceHolder = surfaceVideo.getHolder();
        }
        surfaceHolder.addCallback(this);
        updateFollowUI(AppSettings.getInstance().isFaceFollow() || AppSettings.getInstance().isBodyFollow());
        if (AppSettings.getInstance().isPanoramicPhoto()) {
            iBtnOfTakePhoto.setBackgroundResource(R.drawable.selector_of_panoramic_photo);
        } else {
            iBtnOfTakePhoto.setBackgroundResource(R.drawable.selector_of_take_photo);
        }
        // The picture scales map camera coordinates on a 640 by 360 frame onto the screen. For a
        // 1920 by 1080 screen both are 3.0, so a follow box at x 100 is drawn at 300.
        if (screenWidth == 0 || screenHeight == 0) {
            WindowManager wm = this.getWindowManager();
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
            App.pictureHeightScale = (float) screenHeight / 360;
            App.pictureWidthScale = (float) screenWidth / 640;
            LogUtils.logErrorWithTag(TAG, "screenWidth" + screenWidth + "screenHeight" + screenHeight);
        }
        if (realPlaying) {
            surfaceVideo.setVisibility(View.GONE);
            surfaceVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses playback without freeing it; onResume re-attaches the surface callback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mStreamHandler != null) {
            mStreamHandler.pause();
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }


    /**
     * Each call builds a new dialog from the shared builder.
     */
    void ensureTakeOff(View v) {
        if (takeOffBuilder == null) {
            takeOffBuilder = new AlertDialog.Builder(this);
        }
        takeOffBuilder.setMessage(R.string.ensure_take_off);
        takeOffBuilder.setNegativeButton(R.string.string_of_cancel, new DismissDialogListener(this));
        takeOffBuilder.setPositiveButton(R.string.string_of_ok, new TakeOffConfirmListener(this));
        takeOffBuilder.create().show();
    }

    /**
     * A single land dialog is built once and reused. A call while it is showing returns at once,
     * so repeated requests do not stack dialogs.
     */
    void ensureLand() {
        if (landDialog == null) {
            if (landBuilder == null) {
                landBuilder = new AlertDialog.Builder(this);
            }
            landBuilder.setMessage(R.string.ensure_land);
            landBuilder.setNegativeButton(R.string.string_of_cancel, new CloseDialogListener(this));
            landBuilder.setPositiveButton(R.string.string_of_ok, new LandRetryListener(this));
            landDialog = landBuilder.create();
        } else if (landDialog.isShowing()) {
            return;
        }
        landDialog.setCanceledOnTouchOutside(false);
        landDialog.show();
    }

    void ensureBackHome() {
        if (backHomeBuilder == null) {
            backHomeBuilder = new AlertDialog.Builder(this);
        }
        backHomeBuilder.setMessage(R.string.ensure_back_home);
        backHomeBuilder.setNegativeButton(R.string.string_of_cancel, new DismissDialogListener2(this));
        backHomeBuilder.setPositiveButton(R.string.string_of_ok, new StartHomeTimerListener(this));
        backHomeBuilder.create().show();
    }

    /**
     * Clears the warning background and alpha and cancels the animator; the animator is kept for
     * reuse.
     */
    void stopWaringAnim(View bgAlertFrameLayout) {
        bgAlertFrameLayout.setBackgroundResource(0);
        bgAlertFrameLayout.setAlpha(1.0f);
        if (animator != null) {
            animator.cancel();
        }
        bgAlertFrameLayout.clearAnimation();
        waringAnimRunning = false;
    }

    /**
     * The animator is created once and bound to the first view it is given. It runs 1.0 to 0.0
     * over 1000 ms and repeats without end (-1), and ValueAlphaListener applies the value to the
     * view.
     */
    private void startWaringAnim(View bgAlertFrameLayout) {
        if (!waringAnimRunning) {
            waringAnimRunning = true;
            bgAlertFrameLayout.setBackgroundResource(R.drawable.shape_of_waring);
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(bgAlertFrameLayout, "waring_view", 1.0f, 0.0f).setDuration(1000);
                animator.setRepeatCount(-1);
                animator.addUpdateListener(new ValueAlphaListener(this, bgAlertFrameLayout));
            }
            animator.start();
        }
    }

    void turnAcctMode(final View view) {
        if (turnAcctBuilder == null) {
            turnAcctBuilder = new AlertDialog.Builder(this);
        }
        turnAcctBuilder.setMessage(R.string.turn_acct_control_mode);
        turnAcctBuilder.setNegativeButton(R.string.string_of_cancel, new EnableControlModeListener(this));
        turnAcctBuilder.setPositiveButton(R.string.string_of_ok, new RemoveSlideDialogListener(this, view));
        turnAcctBuilder.create().show();
    }

    /**
     * Heights and distances pass through convertDistance before they are displayed and kept for
     * the flight record.
     */
    private void updateFlyParameters(StatusUpdateEvent event) {
        float altitude = event.getVerticalDistance();
        tvOfHeight.setText(String.valueOf(NetworkUtil.convertDistance(altitude)));
        float distance = event.getHorizontalDistance();
        tvOfFar.setText(String.valueOf(NetworkUtil.convertDistance(distance)));
        tvOfPlaneState.setTextColor(ContextCompat.getColor(this, R.color.color_of_plane_state));
        int status = event.getStatus();
        App.flyStatus = status;
        int stringId = 0;
        lastZ = NetworkUtil.convertDistance(altitude);
        if (maxHeight < lastZ) {
            maxHeight = lastZ;
        }
        // Adds the change in horizontal distance on each packet; distances 0, 3 and 1 add 3 and 2,
        // for 5.
        maxDistanse += Math.abs(lastDistanse - event.getHorizontalDistance());
        lastDistanse = event.getHorizontalDistance();
        // Status 1, shown as ready to fly, saves a finished flight, stops the UDP send loop and
        // frees the stream unless cameraTest is set. Statuses 2 to 6 keep the send loop running
        // and start the camera if it is not playing. Status 7 stops the loop and shows the
        // disconnected text.
        switch (status) {
            case 1:
                if (!saveDB) {
                    landTime = System.currentTimeMillis();
                    saveFlyData();
                }
                tvOfHeight.setText("0.0");
                DroneUdpClient.getInstance().stopSendLoop();
                iBtnOfFlyArrow.setSelected(false);
                // Forcing the toggle on makes the low-battery text show on every status 1 packet
                // while the battery is low.
                batteryWarning = true;
                stringId = R.string.ready_to_fly;
                stringId = batteryLowWarning(stringId);
                if (!cameraTest) {
                    realTimeFree();
                    if (surfaceVideo.getVisibility() == View.VISIBLE) {
                        surfaceVideo.setVisibility(View.GONE);
                    }
                    LogUtils.logErrorMessage("realTimeFree ON_GROUND");
                }
                // A ground status always hands control back to the slide fragment.
                if (!App.slideControl) {
                    showSlideControlFragment();
                }
                if (!cameraTest) {
                    closeFollow();
                }
                break;
            case 2:
                DroneUdpClient.getInstance().startSendLoop();
                // Only status 2 marks a new take-off, so the recorded duration counts from here.
                takeOffTime = System.currentTimeMillis();
                saveDB = false;
                iBtnOfFlyArrow.setSelected(true);
                stringId = batteryLowWarning(R.string.take_off);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            case 3:
                DroneUdpClient.getInstance().startSendLoop();
                iBtnOfFlyArrow.setSelected(true);
                stringId = batteryLowWarning(R.string.take_off);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            case 4:
            case 6:
                DroneUdpClient.getInstance().startSendLoop();
                iBtnOfFlyArrow.setSelected(true);
                stringId = batteryLowWarning(R.string.flying);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            case 5:
                DroneUdpClient.getInstance().startSendLoop();
                iBtnOfFlyArrow.setSelected(true);
                stringId = batteryLowWarning(R.string.landing);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            case 7:
                DroneUdpClient.getInstance().stopSendLoop();
                iBtnOfFlyArrow.setSelected(false);
                batteryLow = false;
                tvOfPlaneState.setTextColor(ContextCompat.getColor(this, R.color.white));
                stringId = R.string.drone_disconnect_to_plane;
                LogUtils.logErrorMessage("realTimeFree DISCONNECT");
                break;
        }
        // Error text is built only when droneStatus is non-zero and the packet carried an error
        // string. On the ground, a lone ":10" just shows the state text.
        if (App.droneStatus == 0) {
            if (stringId != 0) {
                tvOfPlaneState.setText(stringId);
            }
        } else if (!TextUtils.isEmpty(event.getDroneError())) {
            if (App.flyStatus == 1 && event.getDroneError().equals(":10")) {
                tvOfPlaneState.setText(stringId);
            } else {
                // The codes are split on ":" and mapped to messages joined with ";". Unknown codes
                // and the leading empty field add nothing, so ":1:2" gives the motor and CPU
                // temperature messages.
                String[] errorArray = event.getDroneError().split(":");
                String error = "";
                for (String errorCode : errorArray) {
                    if (errorCode.equals("1")) {
                        error += getResources().getString(R.string.motor_error);
                    } else if (errorCode.equals("2")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.cpu_over_temperature);
                        } else {
                            error += getResources().getString(R.string.cpu_over_temperature);
                        }
                    } else if (errorCode.equals("3")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.imu_error);
                        } else {
                            error += getResources().getString(R.string.imu_error);
                        }
                    } else if (errorCode.equals("4")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.baro_error);
                        } else {
                            error += getResources().getString(R.string.baro_error);
                        }
                    } else if (errorCode.equals("7")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.sonar_error);
                        } else {
                            error += getResources().getString(R.string.sonar_error);
                        }
                    } else if (errorCode.equals("8")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.optic_flow_error);
                        } else {
                            error += getResources().getString(R.string.optic_flow_error);
                        }
                    } else if (errorCode.equals("9")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.emergency_land);
                        } else {
                            error += getResources().getString(R.string.emergency_land);
                        }
                    } else if (errorCode.equals("11")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.drone_state_error);
                        } else {
                            error += getResources().getString(R.string.drone_state_error);
                        }
                    } else if (errorCode.equals("12")) {
                        if (!TextUtils.isEmpty(error)) {
                            error += ";" + getResources().getString(R.string.unKnow_error);
                        } else {
                            error += getResources().getString(R.string.unKnow_error);
                        }
                    }
                }
                tvOfPlaneState.setText(error);
                tvOfPlaneState.setTextColor(Color.RED);
            }
        } else {
            tvOfPlaneState.setText(getResources().getString(stringId));
        }
        if (showRssi) {
            tvOfRssi.setText("rssi = " + rssi + " timeout " + timeoutStr);
        }
    }

    /**
     * Keeps one row per day, keyed by the take-off date as a yyyyMMdd integer. An existing row has
     * duration, distance, photos and videos summed and height kept as the larger value; 60000 ms
     * stored plus a 30000 ms flight stores 90000 ms. The per-flight accumulators are then cleared.
     */
    private void saveFlyData() {
        saveDB = true;
        if (flyDataBean == null) {
            flyDataBean = new FlyDataBean();
        }
        flyDataBean.setFly_date(Integer.parseInt(DateUtils.formatDate(new java.util.Date(takeOffTime), "yyyyMMdd")));
        flyDataBean.setFly_distance((int) maxDistanse);
        flyDataBean.setFly_duration(landTime - takeOffTime);
        flyDataBean.setFly_pic(pictureCount);
        flyDataBean.setFly_video(videoCount);
        flyDataBean.setFly_height((int) maxHeight);
        FollowDatabaseHelper helper = new FollowDatabaseHelper(App.getInstance());
        SQLiteDatabase dbWriter = helper.getWritableDatabase();
        String sql = "select * from " + "fly_data" + " where date = ?";
        Cursor cursor = dbWriter.rawQuery(sql, new String[]{String.valueOf(flyDataBean.getFly_date())});
        if (cursor.moveToFirst()) {
            long duration = cursor.getLong(cursor.getColumnIndex("duration"));//记录飞行时间
            int pic = cursor.getInt(cursor.getColumnIndex("pictures"));//记录照片数量
            int video = cursor.getInt(cursor.getColumnIndex("videos"));//记录视频数量
            int height = cursor.getInt(cursor.getColumnIndex("height"));
            long distance = cursor.getLong(cursor.getColumnIndex("distance"));
            if (height > flyDataBean.getFly_height()) {
                flyDataBean.setFly_height(height);
            }
            flyDataBean.setFly_duration(duration + flyDataBean.getFly_duration());
            flyDataBean.setFly_distance(distance + flyDataBean.getFly_distance());
            flyDataBean.setFly_pic(flyDataBean.getFly_pic() + pic);
            flyDataBean.setFly_video(flyDataBean.getFly_video() + video);
            ContentValues values = new ContentValues();
            values.put("duration", flyDataBean.getFly_duration());
            values.put("pictures", flyDataBean.getFly_pic());
            values.put("videos", flyDataBean.getFly_video());
            values.put("height", flyDataBean.getFly_height());
            values.put("distance", flyDataBean.getFly_distance());
            long count = dbWriter.update("fly_data", values, "date = ?", new String[]{String.valueOf(flyDataBean.getFly_date())});
            LogUtils.logErrorMessage("cursor id = " + count);
        } else {
            ContentValues values = new ContentValues();
            values.put("date", flyDataBean.getFly_date());
            values.put("duration", flyDataBean.getFly_duration());
            values.put("pictures", flyDataBean.getFly_pic());
            values.put("videos", flyDataBean.getFly_video());
            values.put("height", flyDataBean.getFly_height());
            values.put("distance", flyDataBean.getFly_distance());
            long id = 0;
            try {
                // A failed insert is only printed, and the counters below are still cleared.
                id = dbWriter.insertOrThrow("fly_data", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logErrorMessage("cursor id = " + id);
        }
        cursor.close();
        dbWriter.close();
        helper.close();
        takeOffTime = 0;
        pictureCount = 0;
        videoCount = 0;
        lastZ = 0;
        maxHeight = 0;
        lastDistanse = 0;
        maxDistanse = 0;
    }

    /**
     * In UDP mode follow is closed first, then LandAction repeats until the 2002 reply stops it.
     * In TCP mode "1002" is sent once.
     */
    private void land() {
        if (udpModle) {
            closeFollow();
            unsubscribeSubscription(landSubscription);
            landSubscription = intervalObservable.subscribe(new LandAction(this));
            mSubscriptions.add(landSubscription);
        } else {
            tcpSocketUtils.send("1002");
        }
        LogUtils.logErrorMessage("land");
    }

    /**
     * The UDP send loop starts first so joystick values flow from take-off. The command then
     * repeats until the 2001 reply, or is sent once as "1001" over TCP.
     */
    final void takeOff() {
        DroneUdpClient.getInstance().startSendLoop();
        if (udpModle) {
            unsubscribeSubscription(takeOffSubscription);
            takeOffSubscription = intervalObservable.subscribe(new TakeOffAction(this));
            mSubscriptions.add(takeOffSubscription);
        } else {
            tcpSocketUtils.send("1001");
        }
        LogUtils.logErrorMessage("takeoff");
    }

    /**
     * Replies look like "<command>:<result>", where 0 means success. A rejected white balance puts
     * back the index saved before the switch.
     */
    private void processCameraData(String data) {
        String[] cameraSetting = data.split(":");
        String command = cameraSetting[0];
        boolean isSuccess = Integer.parseInt(cameraSetting[1].trim()) == 0;
        TcpCameraSettingEvent event = new TcpCameraSettingEvent(command, isSuccess);
        if (isSuccess) {
            updateCameraSetting(event);
        } else if (command.startsWith("swb")) {
            setWhiteBalance(wbIndex);
        }
    }

    /**
     * Only white-balance replies change the display, and the command must equal an entry of
     * WB_ARRAY.
     */
    public void updateCameraSetting(TcpCameraSettingEvent event) {
        String command = event.getCommand();
        if (command.startsWith("swb")) {
            int index = getIndex(command, "swb", CameraSettingDialog.WB_ARRAY);
            if (index != -1) {
                setWhiteBalance(index);
            }
        }
    }

    /**
     * Returns the position of an exact match only when the prefix fits; otherwise returns -1.
     */
    private int getIndex(String value, String prefix, String[] array) {
        if (value.startsWith(prefix)) {
            for (int i = 0; i < array.length; i++) {
                if (array[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Main parser for drone replies. The first field is a four-digit code, and several codes stop
     * the repeating subscription of the command they answer.
     */
    @Subscribe(tags = {@Tag("udp_commond_return")}, thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent event) {
        String data = event.getData();
        // Any reply on this tag marks the drone as connected.
        App.getInstance().setConnectPlane(true);
        // 9001 is the periodic status packet. Each one also restarts polling for any version,
        // system version or WiFi mode still unknown, and asks for SD state with 8014 until a 9014
        // reply arrives.
        if (data.startsWith("9001")) {
            if (!getNewDroneVersion) {
                unsubscribeSubscription(getVersionSubscription);
                getVersionSubscription = intervalObservable.subscribe(new VersionIntervalAction(this));
                mSubscriptions.add(getVersionSubscription);
            }
            if (!getNewSystemVersion) {
                unsubscribeSubscription(getSystemSubscription);
                getSystemSubscription = intervalObservable.subscribe(new SystemIntervalAction(this));
                mSubscriptions.add(getSystemSubscription);
            }
            if (!getWifiMode) {
                unsubscribeSubscription(getWifiModeSubscription);
                getWifiModeSubscription = intervalObservable.subscribe(new WifiModeIntervalAction(this));
                mSubscriptions.add(getWifiModeSubscription);
            }
            if (!reset) {
                closeFollow();
                reset = true;
            }
            if (!checkSD) {
                DroneUdpClient.getInstance().sendCommand("8014");
            }
            StatusUpdateEvent status = new StatusUpdateEvent();
            String[] array = data.split(",");
            float altitude = 0;
            float sonarHeight = 0;
            float horizontalDistanse = 0;
            // Fields after the code are "name:value" pairs. Any field with too few parts aborts
            // the whole packet, and the display is not updated.
            for (int i = 1; i < array.length; i++) {
                if (array[i].startsWith("battery_info")) {
                    if (array[i].split(":").length < 2) {
                        return;
                    }
                    status.setBattery(Float.parseFloat(array[i].split(":")[1]));
                } else if (array[i].startsWith("xyz_info")) {
                    String[] xyzInfo = array[i].split(":");
                    if (xyzInfo.length < 4) {
                        return;
                    }
                    // Fields 1 and 2 are x and y, and the distance is their plane length. For
                    // example, "xyz_info:3:4:7" gives sqrt(9 + 16) = 5 and altitude 7.
                    horizontalDistanse = (float) Math.sqrt(Float.parseFloat(xyzInfo[1]) * Float.parseFloat(xyzInfo[1]) + Float.parseFloat(xyzInfo[2]) * Float.parseFloat(xyzInfo[2]));
                    altitude = Float.parseFloat(xyzInfo[3]);
                    status.setHorizontalDistance(horizontalDistanse);
                } else if (array[i].startsWith("sonar_info")) {
                    if (array[i].split(":").length < 2) {
                        return;
                    }
                    sonarHeight = Float.parseFloat(array[i].split(":")[1]);
                } else if (array[i].startsWith("flight_state_info")) {
                    if (array[i].split(":").length < 2) {
                        return;
                    }
                    status.setStatus(Integer.parseInt(array[i].split(":")[1].trim()));
                } else if (array[i].startsWith("drone_state_error")) {
                    String[] errorState = array[i].split(":");
                    if (errorState.length > 2) {
                        String errorCode = array[i].substring(errorState[0].length() + errorState[1].length() + 1, array[i].length()).replace(":5", "").replace(":6", "").replace(":10", "");
                        status.setDroneError(errorCode);
                    }
                } else if (array[i].startsWith("gps_info")) {
                    String[] gpsInfo = array[i].split(":");
                    if (gpsInfo.length < 2) {
                        return;
                    }
                    // Keeps everything after the first colon, so "gps_info:a:b" stores "a:b".
                    status.setGpsInfo(array[i].substring(gpsInfo[0].trim().length() + 1, array[i].length()));
                } else if (array[i].startsWith("drone_state")) {
                    String[] droneState = array[i].split(":");
                    if (droneState.length < 2) {
                        return;
                    }
                    status.setDroneStatus(Integer.parseInt(droneState[1].trim()));
                }
            }
            // near the ground the sonar height is used, otherwise the z value of xyz_info
            if (sonarHeight <= 2) {
                status.setVerticalDistance(sonarHeight);
            } else {
                // altitude is used only when sonar reports more than 2. A packet without
                // sonar_info leaves sonarHeight at 0, so 0 is shown.
                status.setVerticalDistance(altitude);
            }
            updatePlaneInfo(status);
        } else if (data.startsWith("9002")) {
            // 9002 ends version polling and stores the SNAV version. App.new_camera is set from
            // compare against "1.1.2", and it changes how sendCameraData and white-balance
            // switching behave.
            unsubscribeSubscription(getVersionSubscription);
            getNewDroneVersion = true;
            String[] array = data.split(",");
            if (array.length > 1) {
                AppSettings.getInstance().setSnavVersion(array[1]);
                if (compare(AppSettings.getInstance().getSnavVersion(), "1.1.2")) {
                    App.new_camera = true;
                } else {
                    App.new_camera = false;
                }
            }
        } else if (data.startsWith("9010")) {
            unsubscribeSubscription(getSystemSubscription);
            getNewSystemVersion = true;
            String[] array = data.split(",");
            if (array.length > 1) {
                AppSettings.getInstance().setSystemVersion(array[1]);
            }
        } else if (data.startsWith("2026")) {
            unsubscribeSubscription(getWifiModeSubscription);
            getWifiMode = true;
            String[] array = data.split(",");
            if (array.length > 1) {
                App.WIFI_MODE = array[1];
            }
        } else if (data.startsWith("9014")) {
            checkSD = true;
            String[] array = data.split(",");
            // Only a second field of exactly "1" counts as an SD card being present.
            if (array.length > 1 && array[1].trim().equals("1")) {
                App.getInstance().hasSD = true;
            } else {
                App.getInstance().hasSD = false;
            }
        } else if (data.startsWith("2001")) {//起飞
            // The take-off reply also starts the camera.
            iBtnOfFlyArrow.setSelected(true);
            if (takeOffSubscription != null && !takeOffSubscription.isUnsubscribed()) {
                takeOffSubscription.unsubscribe();
            }
            startQcamvid();
        } else if (data.startsWith("2002")) {//降落
            if (landSubscription != null && !landSubscription.isUnsubscribed()) {
                landSubscription.unsubscribe();
            }
        } else if (data.startsWith("2003")) {//返航
            if (homeSubscription != null && !homeSubscription.isUnsubscribed()) {
                homeSubscription.unsubscribe();
            }
        } else if (data.startsWith("2004")) {//环绕
            if (surroundSubscription != null && !surroundSubscription.isUnsubscribed()) {
                surroundSubscription.unsubscribe();
            }
        } else if (data.startsWith("2100")) {//人脸跟随
            if (faceSubscription != null && !faceSubscription.isUnsubscribed()) {
                faceSubscription.unsubscribe();
            }
            // "on" shows the follow controls; "off" hides them and posts face_follow_fail with
            // false.
            String[] array = data.split(",");
            if (array.length > 1) {
                if (array[1].equals("off")) {
                    updateFollowUI(false);
                    followFailed("face_follow_fail", false);
                } else if (array[1].equals("on")) {
                    updateFollowUI(true);
                }
            }
        } else if (data.startsWith("2101")) {//身体跟随
            if (bodySubscription != null && !bodySubscription.isUnsubscribed()) {
                bodySubscription.unsubscribe();
            }
            String[] array = data.split(",");
            if (array.length > 1) {
                if (array[1].equals("off")) {
                    updateFollowUI(false);
                    followFailed("body_follow_fail", false);
                } else if (array[1].equals("on")) {
                    pvOfSelect.setVisibility(View.VISIBLE);
                    updateFollowUI(true);
                }
            }
        } else if (data.startsWith("2110")) {
            unsubscribeSubscription(followModeSubscription);
            String[] array = data.split(",");
            if (array.length > 1) {
                // A reply of 1 clears the button selection and any other value sets it, so a reply
                // to "1110,1" leaves the button unselected.
                if (Integer.parseInt(array[1].trim()) == 1) {
                    iBtnOfFollowMode.setSelected(false);
                } else {
                    iBtnOfFollowMode.setSelected(true);
                }
            }
        } else if (data.startsWith("8004")) {
            // Asks the user to confirm a landing; ensureLandListener handles the answer.
            showAlertDialog(R.string.ensure_land, null, ensureLandListener);
        } else if (data.startsWith("2007")) {
            unsubscribeSubscription(panoramicSubscription);
            String[] array = data.split(",");
            if (array.length > 1) {
                if (Integer.parseInt(array[1].trim()) == 1) {
                    ToastUtils.showResource(R.string.panoramic_photo_success);
                } else {
                    ToastUtils.showResource(R.string.panoramic_photo_failed);
                }
            }
        } else if (data.startsWith("9013") || data.startsWith("9015")) {
            unsubscribeSubscription(getFreeDiskSubscription);
            String[] array = data.split(",");
            // The free-space value is the third field.
            if (array.length > 2) {
                App.getInstance().setFreeDisk(array[2]);
            }
        } else {
            if (data.startsWith("9003")) {
                unsubscribeSubscription(ensureLandSubscription);
            } else if (data.startsWith("9101")) {
                ToastUtils.showResource(R.string.high_warning);
            } else if (data.startsWith("3001")) {
                ToastUtils.showResource(R.string.check_motor);
            } else if (data.startsWith("3002")) {
                ToastUtils.showResource(R.string.back_to_station_fail_with_no_station_gps);
            } else if (data.startsWith("3003")) {
                ToastUtils.showResource(R.string.back_to_station_fail_with_weak_gps);
            }
        }
    }

    /**
     * Handles follow-tracking messages from the drone: the current follow box and the list of
     * candidate boxes.
     */
    @Subscribe(tags = {@Tag("follow_udp_commond_return")}, thread = EventThread.MAIN_THREAD)
    public void processFollowData(CommandReturnEvent event) {
        String data = event.getData();
        // 5102 carries x, y, width and height in camera pixels, and the right edge is x plus
        // width. With both scales at 2.0, "5102,10,20,30,40" draws from (20, 40) to (80, 120).
        if (data.startsWith("5102")) {
            lastFollowTime = System.currentTimeMillis();
            String[] draw = data.split(",");
            if (draw.length == 5) {
                fdvOfFollower.setVisibility(View.VISIBLE);
                float x = Float.parseFloat(draw[1].trim());
                float y = Float.parseFloat(draw[2].trim());
                float right = Float.parseFloat(draw[3].trim()) + x;
                float bottom = Float.parseFloat(draw[4].trim()) + y;
                fdvOfFollower.setBounds(x * App.pictureWidthScale, y * App.pictureHeightScale, right * App.pictureWidthScale, bottom * App.pictureHeightScale);
            }
        } else if (data.startsWith("4001")) {
            // 4001 lists candidate boxes as a count n followed by 4n numbers, so n = 2 needs 10
            // fields. Any other shape resets the picker.
            String[] selectData = data.split(",");
            int picks = 0;
            if (selectData.length > 1) {
                picks = Integer.parseInt(selectData[1].trim());
            }
            if (picks > 0 && selectData.length == picks * 4 + 2) {
                pvOfSelect.setVisibility(View.VISIBLE);
                pvOfSelect.setMode(1);
                float[][] pickList = new float[picks][4];
                // Values fill rows of four. Even positions (columns 0 and 2) scale by width and
                // odd positions by height.
                for (int i = 0; i < selectData.length - 2; i++) {
                    pickList[i / 4][i % 4] = Float.parseFloat(selectData[i + 2]);
                    if (i % 2 == 0) {
                        pickList[i / 4][i % 4] = pickList[i / 4][i % 4] * App.pictureWidthScale;
                    } else {
                        pickList[i / 4][i % 4] = pickList[i / 4][i % 4] * App.pictureHeightScale;
                    }
                }
                pvOfSelect.setDatas(pickList);
            } else {
                pvOfSelect.reset();
            }
        }
    }

    /**
     * Over UDP the command repeats every 200 ms until the 2004 reply; over TCP it is sent once.
     */
    final void surround(float radius, int direction) {
        StringBuilder sb = new StringBuilder();
        String command = "";
        // For example, radius 5.0 and direction 1 give "1004,5.0,1".
        sb.append("1004").append(",").append(radius).append(",").append(direction);
        command = sb.toString();
        if (!udpModle) {
            tcpSocketUtils.send(command);
        } else {
            unsubscribeSubscription(surroundSubscription);
            surroundSubscription = Observable.interval(0, 200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SurroundAction(this, command));
            mSubscriptions.add(surroundSubscription);
        }
    }

    /**
     * A faster 50 ms ticker, used only to resend the follow rectangle.
     */
    Observable<Long> intervalObservable50 = Observable.interval(0, 50, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    /**
     * Posts on the given tag so the settings views can set their switch back.
     */
    public void followFailed(String rxBusTag, boolean follow) {
        BooleanEvent event = new BooleanEvent();
        event.setFollow(follow);
        RxBus.get().post(rxBusTag, event);
    }

    /**
     * Posts the opposite of the stored setting, which is the state the switch returns to.
     */
    public void faceFollowFailed() {
        followFailed("face_follow_fail", !AppSettings.getInstance().isFaceFollow());
    }

    public void bodyFollowFailed() {
        followFailed("body_follow_fail", !AppSettings.getInstance().isBodyFollow());
    }

    /**
     * Requires slide control. Turning on also needs droneStatus 0, 5 or 6 and flyStatus 4;
     * otherwise the failure event undoes the switch. Over UDP "1100,on" or "1100,off" repeats
     * until the 2100 reply; over TCP it goes once, and a disconnected client restores the setting.
     */
    @Subscribe(tags = {@Tag("face_follow")}, thread = EventThread.MAIN_THREAD)
    public void updateFollow(BooleanEvent event) {
        if (!App.slideControl) {
            faceFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_face_follow);
            return;
        }
        String value = "";
        if (AppSettings.getInstance().isFaceFollow()) {
            if ((App.droneStatus == 0 || App.droneStatus == 5 || App.droneStatus == 6) && App.flyStatus == 4) {
                value += "on";
            } else {
                faceFollowFailed();
                ToastUtils.showResource(R.string.plane_error_can_not_operation);
                return;
            }
        } else {
            value += "off";
        }
        String command = "1100," + value;
        if (udpModle) {
            unsubscribeSubscription(faceSubscription);
            faceSubscription = intervalObservable.subscribe(new FaceFollowTimeoutAction(this, command));
            mSubscriptions.add(faceSubscription);
        } else if (tcpSocketUtils == null || tcpSocketUtils.getStatus() != 2) {
            faceFollowFailed();
            ToastUtils.showMessage(getResources().getString(R.string.drone_disconnect_to_plane));
            AppSettings.getInstance().setFaceFollow(!event.isFollow());
        } else {
            tcpSocketUtils.send(command);
        }
    }

    /**
     * Sends "1025,<name>,<password>" once; it is not repeated.
     */
    @Subscribe(tags = {@Tag("wifi_update")}, thread = EventThread.MAIN_THREAD)
    public void updateWifi(WifiUpdateEvent event) {
        String command = "1025," + event.getName() + "," + event.getPassword();
        if (udpModle) {
            DroneUdpClient.getInstance().sendCommand(command);
        } else {
            tcpSocketUtils.sendAsync(command);
        }
    }

    /**
     * Same rules as updateFollow, with code 1101 answered by 2101.
     */
    @Subscribe(tags = {@Tag("body_follow")}, thread = EventThread.MAIN_THREAD)
    public void updateBodyFollow(BooleanEvent event) {
        if (App.slideControl) {
            String command = "";
            if (AppSettings.getInstance().isBodyFollow()) {
                if ((App.droneStatus == 0 || App.droneStatus == 5 || App.droneStatus == 6) && App.flyStatus == 4) {
                    command += "on";
                } else {
                    bodyFollowFailed();
                    ToastUtils.showResource(R.string.plane_error_can_not_operation);
                    return;
                }
            } else {
                command += "off";
            }
            command = "1101," + command;
            if (udpModle) {
                unsubscribeSubscription(bodySubscription);
                bodySubscription = intervalObservable.subscribe(new BodyFollowTimeoutAction(this, command));
                mSubscriptions.add(bodySubscription);
            } else if (tcpSocketUtils == null || tcpSocketUtils.getStatus() != 2) {
                bodyFollowFailed();
                ToastUtils.showMessage(getResources().getString(R.string.drone_disconnect_to_plane));
                AppSettings.getInstance().setBodyFollow(!event.isFollow());
            } else {
                tcpSocketUtils.send(command);
            }
        } else {
            bodyFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_body_follow);
        }
    }

    /**
     * Battery is handled first because it sets warningBattery and batteryLow, which
     * updateFlyParameters and highWaring read afterwards.
     */
    public void updatePlaneInfo(StatusUpdateEvent event) {
        timeCount = TIME_COUNT;
        float battery = event.getBattery();
        updateBatteryView(battery);
        App.droneStatus = event.getDroneStatus();
        App.flyStatus = event.getStatus();
        updateFlyParameters(event);
        if (App.flyStatus == 7 || App.flyStatus == 1) {
            stopWaringAnim(flOfContent);
        } else {
            highWaring(event, battery);
        }
        // A GPS value with exactly two colon parts marks GPS as usable. One starting with
        // "invalid" still sets gps_open, but with gpsStatus 2.
        if (!TextUtils.isEmpty(event.getGpsInfo())) {
            if (event.getGpsInfo().split(":").length == 2) {
                ivOfGps.setImageResource(R.mipmap.gps_pre);
                App.gps_open = true;
                gpsStatus = 1;
            } else if (event.getGpsInfo().startsWith("invalid")) {
                App.gps_open = true;
                gpsStatus = 2;
                ivOfGps.setImageResource(R.mipmap.gps_no);
            } else {
                App.gps_open = false;
                gpsStatus = 0;
                ivOfGps.setImageResource(R.mipmap.gps_nor);
            }
        } else {
            App.gps_open = false;
            gpsStatus = 0;
            ivOfGps.setImageResource(R.mipmap.gps_nor);
        }
    }

    /**
     * The range is 6.7 to 8 V when flyStatus is 1 and 6.5 to 7.5 V otherwise, cut into nine steps.
     * With flyStatus 1 a step is 1.3 / 9 ≈ 0.144, so 7.5 V passes 6.7 + 5 steps = 7.42 but not 6
     * steps = 7.57, giving index 6.
     */
    private void updateBatteryView(float battery) {
        if (App.flyStatus == 1) {
            maxBattery = (float) 8;
            minBattery = (float) 6.7;
        } else {
            maxBattery = (float) 7.5;
            minBattery = (float) 6.5;
        }
        int batteryIndex = 0;
        if (battery >= maxBattery) {
            batteryLow = false;
            batteryIndex = 10;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 8) {
            batteryIndex = 9;
            batteryLow = false;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 7) {
            batteryIndex = 8;
            batteryLow = false;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 6) {
            batteryIndex = 7;
            batteryLow = false;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 5) {
            batteryIndex = 6;
            batteryLow = false;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 4) {
            batteryIndex = 5;
            batteryLow = false;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 3) {
            batteryIndex = 4;
            batteryLow = false;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 2) {
            batteryIndex = 3;
            batteryLow = false;
        } else if (battery >= minBattery + (maxBattery - minBattery) / 9 * 1) {
            batteryIndex = 2;
            batteryLow = false;
        } else if (battery >= minBattery) {
            batteryIndex = 1;
            batteryLow = false;
        } else {
            batteryIndex = 0;
        }
        // batteryLow is decided here by the warning threshold alone: 6.83 V when flyStatus is 1
        // and 6.63 V otherwise.
        if (App.flyStatus == 1) {
            warningBattery = LOW_BATTERY_ON_GROUND;
        } else {
            warningBattery = LOW_BATTERY_FLY;
        }
        if (battery < warningBattery) {
            batteryLow = true;
        } else {
            batteryLow = false;
        }
        ivOfBattery.setBackgroundResource(batteryArray[batteryIndex]);
    }

    /**
     * Uses the threshold updateBatteryView just set. While the battery is below it, the state text
     * is overwritten in red and flOfContent flashes.
     */
    public void highWaring(StatusUpdateEvent event, float battery) {
        if (battery < warningBattery) {
            tvOfPlaneState.setText(R.string.low_battery_to_land);
            tvOfPlaneState.setTextColor(Color.RED);
            startWaringAnim(flOfContent);
        } else {
            stopWaringAnim(flOfContent);
        }
    }

    /**
     * Stream status from StreamHandler. 1 locks the navigation buttons; -1, 2 and 3 unlock them,
     * and 2 also marks the playback as interrupted for reconnect.
     */
    @Override
    public void changeToStatus(int status) {
        switch (status) {
            case -1:
                resumeToNext();
                break;
            case 1:
                jumpNext = false;
                setUnClick(iBtnOfFile);
                setUnClick(ivOfWifi);
                setUnClick(iBtnOfSetting);
                setUnClick(iBtnOfHelp);
                break;
            case 2:
                realPlayInterrupt = true;
                LogUtils.logErrorMessage("realPlayInterrupt = " + realPlayInterrupt);
                resumeToNext();
                break;
            case 3:
                resumeToNext();
                break;
        }
    }

    private void resumeToNext() {
        jumpNext = true;
        resumeClick(iBtnOfFile);
        resumeClick(ivOfWifi);
        resumeClick(iBtnOfSetting);
        resumeClick(iBtnOfHelp);
    }

    public void setUnClick(View view) {
        view.setFocusable(false);
        view.setClickable(false);
    }

    public void resumeClick(View view) {
        view.setFocusable(true);
        view.setClickable(true);
    }

    /**
     * Clears the recording state and records the stop time for the 2000 ms guard in videoShot.
     */
    public void stopVideoShot() {
        unsubscribeSubscription(videoSubscription);
        iBtnOfVideo.setSelected(false);
        rlOfVideoControl.setVisibility(View.GONE);
        recording = false;
        lastStopRecording = System.currentTimeMillis();
    }

    private boolean recording;

    /**
     * The timer ticks each second on the main thread, and VideoTimeAction updates tvOfVideoTime.
     */
    private void startRecording() {
        recording = true;
        iBtnOfVideo.setSelected(true);
        tvOfVideoTime.setText("00:00:00");
        rlOfVideoControl.setVisibility(View.VISIBLE);
        videoSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new VideoTimeAction(this));
        mSubscriptions.add(videoSubscription);
    }

    long videoTime;

    /**
     * Sends "st" to stop or "sr" to start. The recording display changes only when the camera
     * reply arrives in processTCPData.
     */
    private void videoShot(View view) {
        if (view.isSelected()) {
            sendCameraData("st");
        } else {
            if (System.currentTimeMillis() - lastStopRecording < 2000) {
                ToastUtils.showResource(R.string.record_quickly);
            } else if (System.currentTimeMillis() - lastStartRecording < 500) {
            } else {
                sendCameraData("sr");
                lastStartRecording = System.currentTimeMillis();
            }
        }
    }

    /**
     * Delay index 0 shoots at once. Any other value runs the countdown, whose COUNT_DOWN_OK result
     * calls executeTakePicture.
     */
    private void takePicture() {
        int delayIndex = AppSettings.getInstance().getCameraDelay();
        if (delayIndex == 0) {
            executeTakePicture();
        } else {
            showCountDialog(delayIndex);
        }
    }

    /**
     * The capture command is the FPS_ARRAY entry at the stored frame setting.
     */
    public void executeTakePicture() {
        sendCameraSetting(AppSettings.getInstance().getCameraFps(), CameraSettingDialog.FPS_ARRAY);
    }

    private void sendCameraSetting(int fpsIndex, String[] param) {
        sendCameraData(param[fpsIndex]);
    }

    private void showCountDialog(int delayIndex) {
        if (countDownDialog == null) {
            countDownDialog = new CountDownDialog(this, COUNT_DOWN, this);
        }
        countDownDialog.setCount(delayIndex);
        countDownDialog.show();
    }

    private void showCameraSettingDialog() {
        if (cameraSettingDialog == null) {
            cameraSettingDialog = new CameraSettingDialog(this, CAMERA_SETTING, this);
        }
        cameraSettingDialog.show();
    }

    /**
     * Adds the slide fragment with both listeners and removes aactFragment if one was ever made.
     * It then sets App.slideControl and selects the mode button.
     */
    private void showSlideControlFragment() {
        if (slideControlFragment == null) {
            slideControlFragment = new SlideControlFragment();
        }
        slideControlFragment.setRightListener(_listenerRight);
        slideControlFragment.setLeftJoystickListenter(ytJoystickListener);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(R.id.fl_of_content, slideControlFragment, "slideControlFragment");
        if (aactFragment != null) {
            transaction.remove(fragmentManager.findFragmentByTag("aactFragment"));
        }
        transaction.commitAllowingStateLoss();
        App.slideControl = true;
        iBtnOfControlMode.setSelected(true);
    }

    /**
     * Toggles the camera settings fragment in the content frame.
     */
    private void showCameraSetting() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isShowSetting) {
            if (cameraSettingFragment != null) {
                transaction.remove(cameraSettingFragment).commit();
            } else {
                LogUtils.logDebug("cameraSettingFragment is null");
            }
            isShowSetting = false;
        } else {
            if (cameraSettingFragment == null) {
                cameraSettingFragment = CameraSettingFragment.newInstance(new Bundle());
            }
            transaction.replace(R.id.fl_of_content, cameraSettingFragment).commit();
            isShowSetting = true;
        }
    }

    /**
     * Forwards non-empty commands from the bus to the drone over UDP.
     */
    @Subscribe(tags = {@Tag("udp_command")}, thread = EventThread.MAIN_THREAD)
    public void sendUdp(UdpCommandEvent event) {
        if (!TextUtils.isEmpty(event.getCommand())) {
            DroneUdpClient.getInstance().sendCommand(event.getCommand());
        }
    }

    /**
     * Camera replies look like "<command>:<result>". swb and svs are checked first, then the
     * start, stop, record and photo results.
     */
    @Subscribe(tags = {@Tag("tcp_commond_return")}, thread = EventThread.MAIN_THREAD)
    public void processTCPData(CommandReturnEvent event) {
        String data = event.getData();
        if (data.startsWith("swb") || data.startsWith("svs")) {
            processCameraData(data);
        } else if (data.startsWith("start")) {
            cameraTimeOut = false;
            // The text after the colon must be an integer or this throws. Any result other than −1
            // goes to CameraInitAction.
            int resultStart = Integer.parseInt(data.split(":")[1].trim());
            if (resultStart != -1) {
                Observable.timer(2L, TimeUnit.SECONDS).subscribe(new CameraInitAction(this));
            } else {
                ToastUtils.showResource(R.string.start_qcamvid_failed);
            }
        } else if (data.startsWith("st:")) {
            // Only a result of 0 clears the recording state.
            int stopResult = Integer.parseInt(data.split(":")[1].trim());
            if (stopResult == 0) {
                stopVideoShot();
            }
        } else if (data.startsWith("sr")) {
            String[] array = data.split(":");
            int recordResult = Integer.parseInt(array[1].trim());
            if (recordResult == 0) {
                startRecording();
                videoCount++;
            } else if (recordResult == -3) {
                ToastUtils.showResource(R.string.disk_space_is_small);
                stopVideoShot();
            } else if (recordResult == -1 && !recording) {
                startRecording();
            }
        } else if (data.startsWith("cont")) {
            String[] array = data.split(":");
            int picResult = Integer.parseInt(array[1].trim());
            if (picResult == 0) {
                if (!(AppSettings.getInstance().isPhotoMute())) {
                    SoundUtils.playSound(0);
                }
                pictureCount++;
            } else if (picResult == -3) {
                ToastUtils.showResource(R.string.disk_space_is_small);
            } else {
                ToastUtils.showResource(R.string.take_photo_failed);
            }
            // The photo button is made clickable again on any reply.
            resumeClick(iBtnOfTakePhoto);
        } else if (data.startsWith("sfpv1")) {
            // sfpv1 and sfpv0 set rssiStrong and restart rssiCount at 1.
            rssiStrong = false;
            rssiCount = 1;
        } else if (data.startsWith("sfpv0")) {
            rssiStrong = true;
            rssiCount = 1;
        }
    }

    SurfaceHolder surfaceHolder;
    /**
     * Runs the WiFi check runnable; onDestroy clears it.
     */
    Handler mWifiStateHandler = new ControlActivityHandler(this);

    /**
     * Creates the command client once and reconnects it on each call; "8001" is set as its
     * heartbeat.
     */
    public void tcpInit() {
        if (tcpSocketUtils == null) {
            tcpSocketUtils = new TcpClient(ipAddr, TCP_PORT);
        }
        tcpConnect(tcpSocketUtils);
        tcpSocketUtils.setHeartbeatMessage("8001");
    }

    /**
     * Values are inverted when the plane direction setting is off, then scaled by the sensitivity,
     * and the cast truncates toward zero: 100 × 0.5 gives 50 and -3 × 0.5 gives -1. Any non-zero
     * value ends follow mode.
     */
    public void setRoll(int roll) {
        if (!(AppSettings.getInstance().isPlaneDirection())) {
            roll = -roll;
        }
        LogUtils.logVerbose("roll: " + roll);
        int rollSpeed = (int) (roll * AppSettings.getInstance().getControlRollSensitivity());
        DroneUdpClient.getInstance().setRoll(rollSpeed);
        closeFollowMode(roll);
    }

    public void setPitch(int pitch) {
        if (!(AppSettings.getInstance().isPlaneDirection())) {
            pitch = -pitch;
        }
        LogUtils.logVerbose("pitch: " + pitch);
        int pitchSpeed = (int) (pitch * AppSettings.getInstance().getControlPitchSensitivity());
        DroneUdpClient.getInstance().setPitch(pitchSpeed);
        closeFollowMode(pitch);
    }

    public void setYaw(int yaw) {
        LogUtils.logVerbose("yaw: " + yaw);
        int yawSpeed = (int) (yaw * AppSettings.getInstance().getControlYawSensitivity());
        DroneUdpClient.getInstance().setYaw(yawSpeed);
        closeFollowMode(yaw);
    }

    /**
     * Thrust is passed on without scaling.
     */
    public void setThrust(int thrust) {
        DroneUdpClient.getInstance().setThrottle(thrust);
        closeFollowMode(thrust);
    }

    /**
     * A non-zero stick value while face or body follow is on closes follow; a centred stick (0)
     * leaves it running.
     */
    public void closeFollowMode(int value) {
        if (AppSettings.getInstance().isFaceFollow() || AppSettings.getInstance().isBodyFollow()) {
            if (value != 0) {
                closeFollow();
            }
        }
    }

    /**
     * The index must fit wbArray, and it is also saved to settings.
     */
    public void setWhiteBalance(int whiteBalanceIndex) {
        ivOfWhiteBalance.setImageResource(wbArray[whiteBalanceIndex]);
        AppSettings.getInstance().setCameraWb(whiteBalanceIndex);
    }

    /**
     * Delay and fps only change the icon; resolution is also saved to settings.
     */
    public void setDelay(int delayIndex) {
        ivOfDelay.setImageResource(delayArray[delayIndex]);
    }

    public void setPx(int pxIndex) {
        ivOfPx.setImageResource(pxArray[pxIndex]);
        AppSettings.getInstance().setCameraPx(pxIndex);
    }

    public void setFps(int fpsIndex) {
        ivOfFps.setImageResource(fpsArray[fpsIndex]);
    }

    /**
     * objects[0] is the caller's type code and the rest are its values. Each value is parsed after
     * toString and trim, so a non-numeric value throws.
     */
    @Override
    public void callback(Object... objects) {
        int type = Integer.parseInt(objects[0].toString().trim());
        switch (type) {
            case CAMERA_SETTING:
                int which = Integer.parseInt(objects[1].toString().trim());
                switch (which) {
                    case CameraSettingDialog.CAMERA_SETTING_CANCEL:
                        iBtnOfCamera.setSelected(false);
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_DELAY:
                        setDelay(Integer.parseInt(objects[2].toString().trim()));
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_FPS:
                        setFps(Integer.parseInt(objects[2].toString().trim()));
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_WB:
                        // The current white balance is saved in wbIndex first, so a rejected reply
                        // can restore it.
                        wbIndex = AppSettings.getInstance().getCameraWb();
                        if (App.new_camera) {
                            switchWb(Integer.parseInt(objects[2].toString().trim()));
                        } else {
                            sendCameraSetting(Integer.parseInt(objects[2].toString().trim()), CameraSettingDialog.WB_ARRAY);
                            setWhiteBalance(Integer.parseInt(objects[2].toString().trim()));
                        }
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_PX:
                        // Resolution cannot change while recording; the dialog is set back to the
                        // stored value.
                        if (recording) {
                            ToastUtils.showResource(R.string.not_svs_recording);
                            if (cameraSettingDialog != null) {
                                cameraSettingDialog.setPx(AppSettings.getInstance().getCameraPx());
                            }
                            return;
                        } else {
                            pxIndex = AppSettings.getInstance().getCameraPx();
                            switchPx(Integer.parseInt(objects[2].toString().trim()));
                        }
                        break;
                }
                iBtnOfCamera.setSelected(false);
                break;
            case SURROUND_SETTING:
                iBtnOfSurround.setSelected(false);
                if (Integer.parseInt(objects[1].toString().trim()) == SurroundFlySettingDialog.SURROUND_SETTING_OK) {
                    // Same droneStatus gate as back home, plus flyStatus 4, slide control and
                    // lastZ at most surroundHigh.
                    if ((App.droneStatus == 0 || App.droneStatus == 6 || (App.droneStatus == 5 && App.gps_open))) {
                        if (App.flyStatus == 4) {
                            if (App.slideControl) {
                                if (lastZ > surroundHigh) {
                                    ToastUtils.showResource(R.string.high_to_surround);
                                } else {
                                    if (AppSettings.getInstance().isFaceFollow()) {
                                        showAlertDialog(R.string.closed_face_follow_to_surround, null, new SurroundConfirmListener(this, objects));
                                    } else {
                                        surround(Float.parseFloat(objects[2].toString()), Integer.parseInt(objects[3].toString().trim()));
                                    }
                                }
                            } else {
                                ToastUtils.showResource(R.string.acct_mode_not_surround);
                            }
                        } else {
                            ToastUtils.showResource(R.string.can_not_execute_task);
                        }
                    } else {
                        ToastUtils.showResource(R.string.plane_status_error);
                    }
                }
                break;
            case COUNT_DOWN:
                int countDownResult = Integer.parseInt(objects[1].toString().trim());
                if (countDownResult == CountDownDialog.COUNT_DOWN_OK) {
                    executeTakePicture();
                }
                break;
            case MORE_SETTING:
                iBtnOfMore.setSelected(false);
                break;
            // Picker confirmed. In short-array form the rectangle is 4102, screen width, screen
            // height, the four values and a trailing 0; otherwise it is the text "4102,a,b,c,d".
            // Either form repeats every 50 ms.
            case -2221:
                pvOfSelect.reset();
                pvOfSelect.setVisibility(View.GONE);
                if (App.follow_byte_udp) {
                    short[] followData = new short[8];
                    followData[0] = 4102;
                    followData[1] = (short) screenWidth;
                    followData[2] = (short) screenHeight;
                    followData[3] = Short.parseShort(objects[1].toString().trim());
                    followData[4] = Short.parseShort(objects[2].toString().trim());
                    followData[5] = Short.parseShort(objects[3].toString().trim());
                    followData[6] = Short.parseShort(objects[4].toString().trim());
                    sendFollowRect(followData);
                } else {
                    sendFollowRect("4102," + objects[1] + "," + objects[2] + "," + objects[3] + "," + objects[4]);
                }
                break;
            // A picker selection asks for confirmation first; cancelling closes the picker.
            case -2222:
                showAlertDialog(R.string.ensure_to_follow, new ClosePickerListener(this), new FollowStartListener(this, objects));
                break;
        }
    }

    /**
     * Sends "time" followed by the 14-digit yyyyMMddHHmmss local time to the camera control
     * client.
     */
    private void syncTime() {
        String format = "yyyyMMddHHmmss";
        String time = DateUtils.formatCurrentTime(format);
        StringBuilder setTime = new StringBuilder();
        setTime.append("time").append(time);
        CameraControlTcpClient.getInstance().sendAsync(setTime.toString());
    }

    /**
     * FollowModeAction repeats the command until the 2110 reply.
     */
    public void syncFollowMode(String command) {
        unsubscribeSubscription(followModeSubscription);
        followModeSubscription = intervalObservable.subscribe(new FollowModeAction(this, command));
        mSubscriptions.add(followModeSubscription);
    }

    /**
     * HomeIntervalAction repeats until a 2003 reply arrives.
     */
    public void backHome() {
        unsubscribeSubscription(homeSubscription);
        homeSubscription = intervalObservable.subscribe(new HomeIntervalAction(this));
        mSubscriptions.add(homeSubscription);
    }

    public synchronized void tcpConnect(final TcpClient client) {
        if (client != null) {
            // connect() is called only when the client status is 0. Any other status returns
            // unchanged. CameraInitAction calls this from timer threads, so two "start" answers
            // read together would otherwise both find 0 and connect the camera twice.
            if (client.getStatus() != 0) {
                return;
            }
            client.connect();
        }
    }

    /**
     * Clients at status 0 or 1 are left alone. Others are released on a new thread, so closing the
     * socket does not block the caller.
     */
    public void tcpDisconnect(final TcpClient client) {
        if (client != null) {
            switch (client.getStatus()) {
                case 0:
                case 1:
                    return;
            }

            new Thread(new ReleaseRunnable(this, client)).start();
        }
    }

    private void tcpInit(TcpCommandThread tcpCommandThread, String ipAddr, int port) {
        if (tcpCommandThread == null) {
            tcpCommandThread = new TcpCommandThread();
            tcpCommandThread.setHost(ipAddr);
            tcpCommandThread.setPort(port);
        }
        if (!tcpCommandThread.isRunning()) {
            tcpCommandThread.start();
        }
    }

    boolean rssiStrong;
    int strongRssi;

    /**
     * Camera commands from the bus are dropped when the camera client is not at status 2.
     */
    @Subscribe(tags = {@Tag("tcp_command")}, thread = EventThread.MAIN_THREAD)
    public void sendTcp(UdpCommandEvent event) {
        if (!TextUtils.isEmpty(event.getCommand())) {
            if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
                CameraTcpClient.getInstance().sendAsync(event.getCommand());
            }
        }
    }

    /**
     * Both overloads share selectFollowSubscription, so a new rectangle replaces one that is still
     * repeating.
     */
    void sendFollowRect(String command) {
        unsubscribeSubscription(selectFollowSubscription);
        selectFollowSubscription = intervalObservable50.subscribe(new FollowCountAction(this, command));
        mSubscriptions.add(selectFollowSubscription);
    }

    void sendFollowRect(short[] command) {
        unsubscribeSubscription(selectFollowSubscription);
        selectFollowSubscription = intervalObservable50.subscribe(new ShortArrayCommandAction(this, command));
        mSubscriptions.add(selectFollowSubscription);
    }

    /**
     * Nothing is sent unless the camera client is at status 2. With App.new_camera, both
     * resolution and white-balance switches end follow mode and show a switching dialog, which
     * cameraConnect dismisses on the next camera-port connection; older cameras do this only for
     * resolution.
     */
    public void sendCameraData(String command) {
        if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
            lastStartTime = System.currentTimeMillis();
            CameraTcpClient.getInstance().sendAsync(command);
            if (App.new_camera) {
                if (command.startsWith("svs") || command.startsWith("swb")) {
                    closeFollow();
                    updateFollowUI(false);
                    AppSettings.getInstance().setFaceFollow(false);
                    AppSettings.getInstance().setBodyFollow(false);
                }
                if (command.startsWith("svs")) {
                    showDialog(this, R.string.px_switching);
                } else if (command.startsWith("swb")) {
                    showDialog(this, R.string.wb_switching);
                }
            } else {
                if (command.startsWith("svs")) {
                    closeFollow();
                    updateFollowUI(false);
                    AppSettings.getInstance().setFaceFollow(false);
                    AppSettings.getInstance().setBodyFollow(false);
                    showDialog(this, R.string.px_switching);
                }
            }
        }
    }

    /**
     * The local stream is freed after the switch; realTimePlay runs again on the next camera-port
     * connection event.
     */
    public void switchWb(int index) {
        setWhiteBalance(index);
        sendCameraSetting(index, CameraSettingDialog.WB_ARRAY);
        realTimePlayFree();
    }

    public void switchPx(int index) {
        setPx(index);
        sendCameraSetting(index, CameraSettingDialog.PX_ARRAY);
        realTimePlayFree();
    }

    /**
     * Resets the reconnect countdown and sends "start" followed by resolution, white balance and
     * SD digits on the control client. Stored resolution 0, white balance 1 and save to SD give
     * "start211".
     */
    public void startQcamvid() {
        cameraReconnectCount = 4;
        int px = AppSettings.getInstance().getCameraPx();
        // indices 0 and 2 are swapped for the camera
        if (px == 0) {
            px = 2;
        } else if (px == 2) {
            px = 0;
        }
        int saveToSd = 0;
        if (AppSettings.getInstance().isSaveToSd()) {
            saveToSd = 1;
        }
        String command = "start" + px + AppSettings.getInstance().getCameraWb() + saveToSd;
        if (CameraControlTcpClient.getInstance() != null && CameraControlTcpClient.getInstance().getStatus() == 2) {
            CameraControlTcpClient.getInstance().sendAsync(command);
        }
    }

    private void realTimePlay() {
        // The first call builds the stream handler and passes control to StreamPlayAction. Later
        // calls just play. realPlaying turns true either way, even if init returned false.
        if (gStreamHandlerInit) {
            mStreamHandler.play();
            LogUtils.logErrorMessage("realTimePlay----play");
        } else {
            intiSurfaceView();
            Observable.just(1).delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new StreamPlayAction(this));
            LogUtils.logErrorMessage("realTimePlay------intiSurfaceView");
        }
        LogUtils.logErrorMessage("realTimePlay");
        realPlaying = true;
    }

    /**
     * The status listener is set before init, and the URL is the drone address with the /fpvview
     * path.
     */
    private void intiSurfaceView() {
        mStreamHandler = new StreamHandler(this, this);
        mStreamHandler.setStatusChangeListener(this);
        gStreamHandlerInit = mStreamHandler.init(this, "rtsp://" + ipAddr + "/fpvview", BUFFER_SIZE, null, null);
        LogUtils.logErrorMessage("mStreamHandler init = " + gStreamHandlerInit);
    }

    /**
     * Acts only while playing. It asks the camera to "exit", stops the stream if the handler
     * initialised, and hides the surface.
     */
    private void realTimeFree() {
        if (realPlaying) {
            realPlaying = false;
            if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
                CameraTcpClient.getInstance().sendAsync("exit");
            }
            if (gStreamHandlerInit) {
                realTimePlayFree();
            }
            surfaceVideo.setVisibility(View.GONE);
        }

    }

    /**
     * The handler is copied to a local so the stop thread works on this instance even if
     * mStreamHandler is replaced in the meantime.
     */
    private void realTimePlayFree() {
        LogUtils.logErrorMessage("realTimeFree");
        if (mStreamHandler != null) {
            StreamHandler handler = mStreamHandler;
            new Thread(new StopStreamRunnable(this, handler)).start();
        }
    }

    public void syncCameraSetting() {
        syncTime();
    }

    int cameraReconnectCount = 4;

    /**
     * Without realTime, the stream and control client are dropped on each call. While playing, the
     * countdown goes down by one per call; once it is below 0 and the camera client is not at
     * status 2, the camera is restarted at most every 2000 ms. Five calls after startQcamvid take
     * it from 4 to -1.
     */
    final void reconnect() {
        if (!App.realTime) {
            realTimeFree();
            tcpDisconnect(CameraControlTcpClient.getInstance());
        }
        if (!udpModle) {
            tcpInit();
        }
        if (AppSettings.getInstance().isBodyFollow() && System.currentTimeMillis() - lastFollowTime > 2000) {
            fdvOfFollower.setVisibility(View.GONE);
        }
        if (realPlaying) {
            cameraReconnectCount--;
            if (cameraReconnectCount < 0 && CameraTcpClient.getInstance().getStatus() != 2) {//视频异常，重新打开
                long time = System.currentTimeMillis();
                if (time - lastStartTime > 2000) {
                    startQcamvid();
                    lastStartTime = time;
                }
            }
        }
        cameraControlTcpInit();
        // After a stream interruption, switchPx resends the stored resolution and frees the local
        // stream.
        if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2 && realPlaying
                && realPlayInterrupt) {
            switchPx(AppSettings.getInstance().getCameraPx());
        }
    }

    WifiManager wifiManager;
    String wifiName;

    /**
     * Relies on mStreamHandler already existing when the surface changes, and hands it the new
     * surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                               int height) {
        LogUtils.logDebug("Surface changed to format " + format + " width "
                + width + " height " + height);
        mStreamHandler.surfaceInit(surfaceHolder.getSurface());
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtils.logDebug("Surface created: " + surfaceHolder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtils.logDebug("Surface destroyed");
    }

    /**
     * Runs the ping for the address on a new PingThread.
     */
    public void runPingIPprocess(String address) {
        new PingThread(this, address).start();
    }

    /**
     * Connection changes for all clients arrive here, told apart by port.
     */
    @Subscribe(tags = {@Tag("tcp_connect_state_update")}, thread = EventThread.MAIN_THREAD)
    public void cameraConnect(TcpConnectStatusEvent event) {
        if (event.getPort() == TCP_PORT || event.getPort() == UDP_PORT) {
            if (event.getStatus()) {
                // In UDP mode VersionPollAction repeats until a reply arrives; in TCP mode "8002"
                // is sent once.
                if (udpModle) {
                    unsubscribeSubscription(getVersionSubscription);
                    getVersionSubscription = intervalObservable.subscribe(new VersionPollAction(this));
                    mSubscriptions.add(getVersionSubscription);
                } else {
                    tcpSocketUtils.sendAsync("8002");
                }
            } else {
                tvOfPlaneState.setText(getResources().getText(R.string.drone_disconnect_to_plane));
            }
        } else if (event.getPort() == CAMERA_CONTROL_PORT) {//相机连接状态
            if (event.getStatus()) {
                syncTime();
                if (cameraTest) {
                    startQcamvid();
                }
                // Clearing these flags makes the next 9001 status packet poll versions, WiFi mode
                // and SD state again.
                getNewDroneVersion = false;
                getNewSystemVersion = false;
                getWifiMode = false;
                checkSD = false;
                App.getInstance().setConnectPlane(true);
                // The SFTP link is reopened on a background thread when it is down.
                if (!SftpManager.getInstance().isConnected()) {
                    new Thread(new NetworkReconnectTask(this)).start();
                }
            }
        } else if (event.getPort() == CAMERA_PORT) {//相机连接状态
            if (event.getStatus()) {
                realTimePlay();
                dismissDialog();
            } else {
                // A lost camera link ends follow and recording and frees the stream.
                closeFollow();
                stopVideoShot();
                realTimePlayFree();
            }
            LogUtils.logErrorMessage("camera tcp connect : " + event.getStatus());
            realPlayInterrupt = false;
        }
    }

    /**
     * Sends "sd1" or "sd0"; the event's follow flag carries the save-to-SD choice.
     */
    @Subscribe(tags = {@Tag("save_to_sd")}, thread = EventThread.MAIN_THREAD)
    public void saveLocationChanged(BooleanEvent event) {
        if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
            String command = "";
            if (event.isFollow()) {
                command = "sd" + 1;
            } else {
                command = "sd" + 0;
            }
            CameraTcpClient.getInstance().sendAsync(command);
        }
    }

    /**
     * Only records that the camera port timed out.
     */
    @Subscribe(tags = {@Tag("tcp_timeout")}, thread = EventThread.MAIN_THREAD)
    public void processTcpEvent(TCPEvent event) {
        if (event.getPort() == CAMERA_PORT) {
            cameraTimeOut = true;
        }
    }

    /**
     * A code of 0 carries a VersionBean in JSON. The app update dialog shows only when the
     * installed version name starts with "v" and compare accepts; otherwise the drone firmware
     * check runs with the stored SNAV version.
     */
    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        super.onSucceed(what, response);
        if (response.get().getCode() == 0) {
            VersionBean bean = JSON.parseObject(response.get().getData(), VersionBean.class);
            AppSettings.getInstance().setAppNewVersion(bean.getVersion());
            String version = NetworkUtil.getVersionName(this);
            if (version.startsWith("v") && compare(bean.getVersion(), version)) {
                showAlertDialog(getResources().getString(R.string.version_update), bean.getContent(), new CheckSnavUpdateListener(this), new OpenUpdateListener(this), true);
            } else {
                checkPlane("update-snav.zip", AppSettings.getInstance().getSnavVersion());
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {

    }


    /**
     * An empty version stops the check, so nothing runs until a 9002 reply has stored one.
     */
    public void checkPlane(String fileName, String version) {
        if (TextUtils.isEmpty(version)) {
            LogUtils.logErrorMessage("version is null");
        } else {
            new Thread(new VersionCheckRunnable(this, version, fileName)).start();
        }
    }


}
