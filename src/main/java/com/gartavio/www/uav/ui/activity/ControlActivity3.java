/*
 * Runs the live drone control screen: it binds the buttons and status views, turns taps and
 * joystick moves into drone commands, and turns drone and camera replies into UI state. Drone
 * commands go through DroneUdpClient when udpModle is true and through a TcpClient otherwise.
 * Camera commands go through the CameraTcpClient and CameraControlTcpClient singletons. Many
 * commands are resent by a repeating RxJava subscription until processData sees the matching reply
 * code and unsubscribes it. Replies, connection changes and settings changes arrive as RxBus
 * events on tagged subscriber methods, all on the main thread. Each 9001 status packet becomes a
 * StatusUpdateEvent that drives the battery, GPS and flight-state views, the send loop, the video
 * stream and the daily flight log in SQLite, with App's static flags shared by every handler.
 */
package com.gartavio.www.uav.ui.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Fragment;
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
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.NetworkUtil;
import com.gartavio.www.uav.support.SoundUtils;
import com.gartavio.www.uav.support.ToastUtils;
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
 * 航拍控制界面
 */
public class ControlActivity3 extends BaseActivity implements SurfaceHolder.Callback, Callback, StreamHandler.StatusChangeListener {

    private static final String TAG = ControlActivity3.class.getSimpleName();
    public static final boolean easy = false;

    @BindView(R.id.rl_of_root)
    RelativeLayout rlOfRoot;
    @BindView(R.id.fl_of_content)
    FrameLayout flOfContent;
    @BindView(R.id.fl_of_surface)
    FrameLayout flOfSurface;
    @BindView(R.id.iv_of_wifi)
    ImageView ivOfWifi;
    @BindView(R.id.iBtn_of_control_mode)
    ImageButton iBtnOfControlMode;
    @BindView(R.id.iBtn_of_follow_mode)
    ImageButton iBtnOfFollowMode;
    @BindView(R.id.iBtn_of_back_home)
    ImageButton iBtnOfBackHome;
    @BindView(R.id.iBtn_of_more)
    ImageButton iBtnOfMore;
    @BindView(R.id.iBtn_of_video)
    ImageButton iBtnOfVideo;
    @BindView(R.id.iBtn_of_camera)
    ImageButton iBtnOfCamera;
    @BindView(R.id.iBtn_of_fly_arrow)
    ImageButton iBtnOfFlyArrow;
    @BindView(R.id.iBtn_of_take_photo)
    ImageButton iBtnOfTakePhoto;
    @BindView(R.id.iBtn_of_surround)
    ImageButton iBtnOfSurround;
    /**
     * The field keeps its rotate-arrow name while binding the radius-value id; onClick only
     * toggles its selected state.
     */
    @BindView(R.id.iv_of_radius_value)
    ImageButton iBtnOfRotateArrow;
    @BindView(R.id.iv_of_radius_text)
    ImageView ivOfRadiusText;
    @BindView(R.id.sb_of_rotate_radius)
    SeekBar sbOfRotateRadius;
    @BindView(R.id.rl_of_rotate_setting)
    RelativeLayout rlOfRotateSetting;
    @BindView(R.id.pv_of_select)
    PickerView pvOfSelect;
    /**
     * Its holder gets this activity as callback in onResume and loses it in onPause, and
     * surfaceChanged passes the surface to mStreamHandler. realTimeFree and the on-ground status
     * branch hide it.
     */
    @BindView(R.id.surface_video)
    GStreamerSurfaceView surfaceVideo;
    @BindView(R.id.iBtn_of_file)
    ImageButton iBtnOfFile;
    @BindView(R.id.iBtn_of_setting)
    ImageButton iBtnOfSetting;
    @BindView(R.id.iBtn_of_help)
    ImageButton iBtnOfHelp;
    @BindView(R.id.iBtn_of_video_pause)
    ImageButton iBtnOfVideoPause;
    @BindView(R.id.rl_of_video_control)
    RelativeLayout rlOfVideoControl;
    @BindView(R.id.iv_of_operation_guide)
    ImageView ivOfOperationGuide;
    @BindView(R.id.myVideo)
    VideoView myVideo;
    @BindView(R.id.tv_of_height)
    TextView tvOfHeight;
    @BindView(R.id.tv_of_far)
    TextView tvOfFar;
    @BindView(R.id.tv_of_video_time)
    TextView tvOfVideoTime;
    /**
     * Shown and given bounds by 5102 follow replies, with every coordinate multiplied by 3;
     * updateFollowUI and closeFollow show or hide it.
     */
    @BindView(R.id.fdv_of_follower)
    FollowDrawerView fdvOfFollower;
    @BindView(R.id.tv_of_plane_state)
    TextView tvOfPlaneState;
    @BindView(R.id.iv_of_delay)
    ImageView ivOfDelay;
    @BindView(R.id.iv_of_battery)
    ImageView ivOfBattery;
    @BindView(R.id.iv_of_gps)
    ImageView ivOfGps;
    @BindView(R.id.iv_of_px)
    ImageView ivOfPx;
    @BindView(R.id.iv_of_fps)
    ImageView ivOfFps;
    @BindView(R.id.iv_of_white_balance)
    ImageView ivOfWhiteBalance;

    /**
     * Both are rewritten on every updateBatteryView call: 6.7 to 8 when flyStatus is 1, 6.5 to 7.5
     * otherwise. Together they bound the ten battery bands.
     */
    float maxBattery;
    float minBattery;

    /**
     * Set by updatePlaneInfo to 0, 1 or 2 from the gps_info text; the value 2 switches the
     * take-off prompt to the invalid-GPS wording.
     */
    private int gpsStatus;

    /**
     * Set once the matching reply arrives, 9010 here and 9002 for getNewDroneVersion below. While
     * false, each 9001 status packet restarts that poller, and a new camera-control connection
     * sets both back to false.
     */
    private boolean getNewSystemVersion;

    private boolean getNewDroneVersion;

    ObjectAnimator animator;

    /**
     * Built once by ensureLand and reused, so repeated land prompts never stack; the builders
     * below are also kept and reused.
     */
    AlertDialog landDialog;

    AlertDialog.Builder landBuilder;

    AlertDialog.Builder takeOffBuilder;

    AlertDialog.Builder backHomeBuilder;

    InetSocketAddress mDroneAddr;
    private SlideControlFragment slideControlFragment;
    private AACTFragment aactFragment;
    private CameraSettingFragment cameraSettingFragment;

    /**
     * Indexes captured in callback before a resolution or white-balance change is sent;
     * processCameraData restores wbIndex when an swb command fails.
     */
    int pxIndex;
    int wbIndex;

    /**
     * Per-flight log values. takeOffTime is stamped on flight status 2 and landTime on the next
     * status 1, and the counts grow on successful photo and recording replies. saveFlyData writes
     * them to the database and zeroes them.
     */
    private long takeOffTime;
    private long landTime;
    private int videoCount;
    private int pictureCount;
    private float lastZ;
    private float maxHeight;
    private float lastDistanse;
    private float maxDistanse;
    /**
     * Set when the stream handler reports status 2 in changeToStatus. reconnect then re-sends the
     * saved resolution once the camera link is up, and any camera-port connection event clears it.
     */
    private boolean realPlayInterrupt;

    /**
     * False until a 2026 reply arrives. While false, each 9001 packet restarts the Wi-Fi mode
     * poller, and a new camera-control connection resets it.
     */
    private boolean getWifiMode;
    private FlyDataBean flyDataBean = new FlyDataBean();

    /**
     * Paired with ipAddr in onCreate to build mDroneAddr.
     */
    int port = 14556;

    int desRoll;
    int desPitch;
    int desYaw;
    int desThrust = 500;

    private int mSetpointTxIntervalMs = 20;

    /**
     * Reset to TIME_COUNT (3) by every status packet in updatePlaneInfo.
     */
    int timeCount = TIME_COUNT;

    private CameraSettingDialog cameraSettingDialog;
    MoreSettingDialog moreSettingDialog;

    private CountDownDialog countDownDialog;

    private long timeTamp;
    private float lastX;
    private float lastY;

    /**
     * Battery warning thresholds compared with the battery_info reading. The on-ground value
     * applies when flyStatus is 1 and the other value in every other state; updateBatteryView
     * copies the chosen one into warningBattery.
     */
    private static final float LOW_BATTERY_ON_GROUND = 6.63f;
    private static final float LOW_BATTERY_FLY = 6.83f;

    float warningBattery;
    /**
     * Only created and used when udpModle is false; tcpInit builds it lazily against ipAddr and
     * TCP_PORT.
     */
    TcpClient tcpSocketUtils;

    /**
     * Type codes that callback reads from its first argument to tell which dialog answered;
     * COUNT_DOWN is also passed to the count-down dialog as its type.
     */
    private static final int SURROUND_SETTING = 1;
    private static final int MORE_SETTING = 4;
    private static final int CAMERA_SETTING = 0;

    private static final int COUNT_DOWN = 3;

    /**
     * True while the current flight's log is already stored. Flight status 2 sets it false, and
     * the next status 1 calls saveFlyData, which sets it true again, so each flight is written
     * once.
     */
    private boolean saveDB = true;
    /**
     * Recording throttle stamps: videoShot refuses a start within 2000 ms of lastStopRecording and
     * silently drops one within 500 ms of lastStartRecording.
     */
    private long lastStopRecording;
    private long lastStartRecording;

    /**
     * Lets the first 9001 packet after creation close any follow mode left on; later packets skip
     * that step.
     */
    private boolean reset = false;

    /**
     * Ports used to route tcp_connect_state_update events in cameraConnect. TCP_PORT and UDP_PORT
     * belong to drone commands, CAMERA_CONTROL_PORT to the link that carries start and time
     * commands, and CAMERA_PORT to the link that carries photo, recording and setting commands.
     */
    public static final int TCP_PORT = 14558;
    public static final int UDP_PORT = 14559;

    public static final int CAMERA_PORT = 16887;
    public static final int CAMERA_CONTROL_PORT = 16886;
    /**
     * Set true by every sendCameraData call and false when the camera link connects. While true,
     * reconnect only reopens the camera TCP link instead of sending a new start command.
     */
    private boolean realTimeSwitching;

    /**
     * Time of the last back press that showed the exit toast; exit finishes only when the next
     * press comes within 1200 ms.
     */
    private long mExitTime;

    /**
     * True between startRecording and stopVideoShot. A resolution change is refused while it is
     * true, and an sr:-1 reply starts the recording UI only when it is false.
     */
    private boolean recording;
    /**
     * True from realTimePlay until realTimeFree. While true, reconnect may restart the camera and
     * the flight branches skip startQcamvid.
     */
    boolean realPlaying;
    /**
     * Until a 9014 reply sets it, each 9001 status packet sends 8014 again; a camera-control
     * connection resets it.
     */
    private boolean checkSD;

    /**
     * Result of mStreamHandler.init; realTimePlay plays directly when true and initialises first
     * when false.
     */
    boolean gStreamHandlerInit;


    public static final int WIFI_RSSI = 1;
    public static final int LOW_WIFI_RSSI = -85;
    public static final int MIN_WIFI_RSSI = -100;
    public static final int MID_WIFI_RSSI = -80;
    public static final int HIGH_WIFI_RSSI = -70;
    public static final int MAX_WIFI_RSSI = -55;

    /**
     * Records whether showCameraSetting last added the settings fragment, so the next call removes
     * it instead.
     */
    private boolean isShowSetting;

    StreamHandler mStreamHandler;
    SurfaceHolder surfaceHolder;
    /**
     * Passed to StreamHandler.init along with the RTSP address built from ipAddr.
     */
    private static final int BUFFER_SIZE = 11520;

    long videoTime;
    /**
     * Set by updateBatteryView and cleared on flight status 7; batteryWarning below flips on each
     * batteryLowWarning call, so the low-battery text appears on every other status packet.
     */
    boolean batteryLow;

    boolean batteryWarning;

    /**
     * Set by a tcp_timeout event for CAMERA_PORT and cleared when a start reply arrives.
     */
    private boolean cameraTimeOut;

    /**
     * Guards startWaringAnim so the warning animation starts once until stopWaringAnim clears it.
     */
    boolean waringAnimRunning;


    // ============================RxJavas begin =========================

    Subscription takeOffSubscription;//起飞
    /**
     * Each command subscription here is unsubscribed before being replaced and added to
     * mSubscriptions. It is unsubscribed again when processData receives the reply code for its
     * command, which ends the resending.
     */
    Subscription landSubscription;//降落

    Subscription ensureLandSubscription;//确认降落

    Subscription homeSubscription;//返航

    Subscription panoramicSubscription;//全景

    Subscription surroundSubscription;//周绕飞行

    Subscription faceSubscription;//面部跟踪
    Subscription bodySubscription;//人体跟迹

    /**
     * Emits 0, 1, 2 and so on, starting at once and every 50 ms, on an io thread and delivered on
     * the main thread. sendFollowRect subscribes to it, while the other command loops use
     * intervalObservable.
     */
    Observable intervalObservable50 = Observable.interval(0L, 50L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    //框选跟踪
    Subscription selectFollowSubscription;
    Subscription commonUdpSubscription;//通用
    Subscription followModeSubscription;//跟踪模式
    Subscription videoSubscription;//视频录制
    Subscription getVersionSubscription;
    Subscription getSystemSubscription;

    Subscription getWifiModeSubscription;
    Subscription getFreeDiskSubscription;
    Subscription checkSDSubscription;

    Subscription updateWifiSubscription;
    Subscription startSubscription;
    // ============================RxJavas end =========================

    WifiManager wifiManager;
    String wifiName;
    private boolean wifiConnect;


    /**
     * Icon per photo delay setting; initView and setDelay index it directly, so the delay value
     * must lie in 0 to 10.
     */
    private int[] delayArray = {
            R.mipmap.sz_s0,
            R.mipmap.sz_s1,
            R.mipmap.sz_s2,
            R.mipmap.sz_s3,
            R.mipmap.sz_s4,
            R.mipmap.sz_s5,
            R.mipmap.sz_s6,
            R.mipmap.sz_s7,
            R.mipmap.sz_s8,
            R.mipmap.sz_s9,
            R.mipmap.sz_s10
    };

    /**
     * Icon per resolution setting, indexed 0 to 2 by initView and setPx; startQcamvid swaps
     * indexes 0 and 2 before sending.
     */
    private int[] pxArray = {
            R.mipmap.px_p720,
            R.mipmap.px_p1080,
            R.mipmap.px_k4,
    };

    /**
     * Icon per fps setting, indexed 0 to 9 by initView and setFps.
     */
    private int[] fpsArray = {
            R.mipmap.sz_p1,
            R.mipmap.sz_p2,
            R.mipmap.sz_p3,
            R.mipmap.sz_p4,
            R.mipmap.sz_p5,
            R.mipmap.sz_p6,
            R.mipmap.sz_p7,
            R.mipmap.sz_p8,
            R.mipmap.sz_p9,
            R.mipmap.sz_p10

    };

    /**
     * Icon per white-balance setting, indexed 0 to 3; setWhiteBalance also saves the index.
     */
    private int[] wbArray = {
            R.mipmap.ic_auto,
            R.mipmap.ic_sunny,
            R.mipmap.ic_cloudy,
            R.mipmap.ic_night
    };

    int[] wifiArray = {
            R.mipmap.icon_of_wifi0,
            R.mipmap.icon_of_wifi1,
            R.mipmap.icon_of_wifi2,
            R.mipmap.icon_of_wifi3
    };

    /**
     * Battery icon per level from updateBatteryView, from 0 for below the range up to 10 for at or
     * above its top.
     */
    private int[] batteryArray = {
            R.mipmap.d_dianchi,
            R.mipmap.d_dianchi1,
            R.mipmap.d_dianchi2,
            R.mipmap.d_dianchi3,
            R.mipmap.d_dianchi4,
            R.mipmap.d_dianchi5,
            R.mipmap.d_dianchi6,
            R.mipmap.d_dianchi7,
            R.mipmap.d_dianchi8,
            R.mipmap.d_dianchi9,
            R.mipmap.d_dianchi10
    };


    /**
     * When true, the photo and video buttons work in any flight status, the stream is kept on the
     * ground, and a camera-control connection starts the camera at once. onResume reads it from
     * settings only when App.debug is set.
     */
    boolean cameraTest = false;

    /**
     * Read from AppSettings once when the activity is constructed; later address changes apply
     * only to a new instance.
     */
    private String ipAddr = AppSettings.getInstance().getDroneAddress();

    /**
     * Selects the transport for drone commands: true uses DroneUdpClient and resending
     * subscriptions, false uses tcpSocketUtils with single sends. onResume changes it only when
     * App.debug is set.
     */
    boolean udpModle = true;

    /**
     * Surround flight is refused in callback while lastZ is above this value.
     */
    private float surroundHigh = 5;


    /**
     * checkWifiSSID is posted on it one second after onCreate on the non-drone_udp path; onDestroy
     * clears all of its callbacks and messages.
     */
    Handler mWifiStateHandler = new WifiStatusHandler(this);


    int wifiState = 1;

    private Runnable checkWifiSSID = new WifiStatusUpdater(this);

    DialogInterface.OnClickListener ensureLandListener = new LandConfirmListener2(this);

    DialogInterface.OnClickListener takeOffListener = new TakeOffConfirmListener2(this);

    DialogInterface.OnClickListener backHomeListener = new BackHomeConfirmListener3(this);

    DialogInterface.OnClickListener acctModeListener = new ExitSlideControlListener(this);

    /**
     * _listenerRight is a LeftJoystickListener and goes to setRightListener. ytJoystickListener is
     * a RightJoystickListener and goes to the slide fragment's left listener and to the AACT
     * fragment.
     */
    private OnMovedListener _listenerRight = new LeftJoystickListener(this);

    private OnMovedListener ytJoystickListener = new RightJoystickListener(this);



    /**
     * Replaces any running home loop with a new intervalObservable subscription that runs
     * HomeIntervalAction2 on each tick; a 2003 reply in processData stops it.
     */
    public void backHome() {
        unsubscribeSubscription(homeSubscription);
        homeSubscription = intervalObservable.subscribe(new HomeIntervalAction2(this));
        mSubscriptions.add(homeSubscription);
    }

    /**
     * Closes the command client (TCP mode only) and both camera clients, then stops the stream
     * decoder. realPlaying is left as it is, so a later reconnect still knows the stream should be
     * running.
     */
    final void disconnect() {
        if (!udpModle) {
            tcpDisconnect(tcpSocketUtils);
        }
        tcpDisconnect(CameraTcpClient.getInstance());
        tcpDisconnect(CameraControlTcpClient.getInstance());
        realTimePlayFree();
        LogUtils.logErrorMessage("realTimeFree disconnect");
        wifiState = 1;
    }

    /**
     * Reopens links in a fixed order. With App.realTime off, it first stops the stream and closes
     * the control link. It then reopens the TCP command link in TCP mode and handles the camera.
     * Next it connects the control link, which cameraControlTcpInit skips unless App.realTime is
     * set. Last, it re-sends the resolution if the stream was interrupted.
     */
    final void reconnect() {
        if (!App.realTime) {
            realTimeFree();
            tcpDisconnect(CameraControlTcpClient.getInstance());
        }

        if (!udpModle) {
            tcpInit();
        }

        if (realPlaying) {
            // Counts reconnect calls while the stream should be playing. From the reset value 4
            // the count goes 3, 2, 1, 0 and reaches -1 on the fifth call. Only then, and only if
            // the camera link is not at status 2, is a new start command sent; startQcamvid resets
            // the count to 4.
            cameraReconnectCount--;
            //判断是否切换分辨率
            if (realTimeSwitching) {
                // A resolution or white-balance switch is in progress, so only the camera TCP link
                // is reopened; the camera-port connect event later restarts playback.
                cameraTcpInit();
            } else {
                //重连
                if (cameraReconnectCount < 0) {
                    //判断cameraTcp是否正在连接中  并且连接状态
                    if (CameraTcpClient.getInstance().getStatus() != 2) {
                        startQcamvid();
                    }

                }
            }
        }
        cameraControlTcpInit();

        // Needs the camera link at status 2 and a stream interruption reported by changeToStatus.
        // switchPx then re-sends the saved resolution and frees the decoder, and the next camera
        // connection replays the stream.
        if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2 && realPlaying) {
            if (realPlayInterrupt) {
                switchPx(AppSettings.getInstance().getCameraPx());
            }
        }


    }


    /**
     * The UDP send loop is started in both modes. In UDP mode the take-off command is resent by
     * TakeOffTickAction2 on each intervalObservable tick until a 2001 reply; in TCP mode 1001 is
     * sent once.
     */
    final void takeOff() {
        DroneUdpClient.getInstance().startSendLoop();
        if (udpModle) {
            unsubscribeSubscription(takeOffSubscription);

            takeOffSubscription = intervalObservable.subscribe(new TakeOffTickAction2(this));

            mSubscriptions.add(takeOffSubscription);
        } else {
            tcpSocketUtils.send("1001");
        }
        LogUtils.logErrorMessage("takeoff");

    }

    /**
     * The animator is created once, for the view passed on the first call, and only restarted
     * afterwards. It runs from 1 to 0 over 1000 ms and repeats forever, and
     * ControlActivity3ViewFadeListener receives each value along with that view.
     */
    private void startWaringAnim(View view) {
        if (!waringAnimRunning) {
            waringAnimRunning = true;
            view.setBackgroundResource(R.drawable.shape_of_waring);
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(view, "waring_view", 1f, 0.0f).setDuration(1000);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.addUpdateListener(new ControlActivity3ViewFadeListener(this, view));
            }
            animator.start();
        }
    }

    /**
     * Clears the warning background and cancels the animator but keeps it for the next start;
     * clearing waringAnimRunning lets startWaringAnim run again.
     */
    void stopWaringAnim(View view) {
        view.setBackgroundResource(0);
        if (animator != null) animator.cancel();
        view.clearAnimation();
        waringAnimRunning = false;
    }


    /**
     * Builds a TcpCommandThread with the given host and port when none is passed, and starts the
     * thread unless it already reports running.
     */
    private void tcpInit(TcpCommandThread client, String addr, int port) {

        if (client == null) {
            client = new TcpCommandThread();
            client.setHost(addr);
            client.setPort(port);
        }

        if (!client.isRunning()) client.start();

    }

    void cameraTcpInit() {
        tcpConnect(CameraTcpClient.getInstance());

    }

    /**
     * Connects only when App.realTime is set; the 4000 heartbeat interval is applied before
     * connecting.
     */
    void cameraControlTcpInit() {

        if (App.realTime) {
            CameraControlTcpClient.getInstance().setHeartbeatInterval(4000);
            tcpConnect(CameraControlTcpClient.getInstance());
        }


    }

    /**
     * Creates the drone command client on first use, connects it if its status is 0, and sets 8001
     * as its heartbeat message.
     */
    public void tcpInit() {
        if (tcpSocketUtils == null)
            tcpSocketUtils = new TcpClient(ipAddr, TCP_PORT);
        tcpConnect(tcpSocketUtils);
        tcpSocketUtils.setHeartbeatMessage("8001");
    }

    /**
     * Connects only from status 0, so calls made while the client is at any other status do
     * nothing.
     */
    public void tcpConnect(final TcpClient client) {
        if (client != null && client.getStatus() == 0) {
            client.connect();
        }
    }

    /**
     * Closes only clients whose status is neither 0 nor 1. The close runs on a new thread through
     * NetCloseRunnable, so the caller does not wait on the socket.
     */
    public void tcpDisconnect(final TcpClient client) {
        if (client != null) {
            if (client.getStatus() != 0
                    && client.getStatus() != 1)
                new Thread(new NetCloseRunnable(this, client)).start();
        }
    }

    /**
     * The dialog is built once with this activity as its callback and then reused; its choices
     * return through callback with type CAMERA_SETTING.
     */
    private void showCameraSettingDialog() {

        if (cameraSettingDialog == null) {
            cameraSettingDialog = new CameraSettingDialog(this, CAMERA_SETTING, this);
        }
        cameraSettingDialog.show();
    }

    /**
     * Reuses one count-down dialog and sets its count each time; when it ends with COUNT_DOWN_OK,
     * callback takes the picture.
     */
    private void showCountDialog(int delay) {
        if (countDownDialog == null) {
            countDownDialog = new CountDownDialog(this, COUNT_DOWN, this);
        }
        countDownDialog.setCount(delay);
        countDownDialog.show();
    }

    /**
     * Toggles the camera settings fragment in the content frame. The fragment is created once and
     * kept, and isShowSetting decides between remove and replace.
     */
    private void showCameraSetting() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (isShowSetting) {
            if (cameraSettingFragment != null)
                fragmentTransaction.remove(cameraSettingFragment).commit();
            else
                LogUtils.logDebug("cameraSettingFragment is null");
            isShowSetting = false;
        } else {
            if (cameraSettingFragment == null)
                cameraSettingFragment = CameraSettingFragment.newInstance(new Bundle());
            fragmentTransaction.replace(R.id.fl_of_content, cameraSettingFragment).commit();
            isShowSetting = true;
        }

    }

    @Override
    @OnClick({R.id.iv_of_wifi, R.id.iBtn_of_control_mode, R.id.iBtn_of_follow_mode, R.id.iv_of_radius_value, R.id.iBtn_of_video_pause, R.id.iv_of_operation_guide, R.id.iBtn_of_surround, R.id.iBtn_of_help, R.id.iBtn_of_fly_arrow, R.id.iBtn_of_back_home, R.id.iBtn_of_more, R.id.iBtn_of_setting, R.id.iBtn_of_camera, R.id.iBtn_of_take_photo, R.id.iBtn_of_video, R.id.iBtn_of_file})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_of_wifi:

                toWifiSetting(this);

                break;
            case R.id.iBtn_of_control_mode:
                // Selected means the slide control fragment is showing. Leaving it for AACT mode
                // needs droneStatus 0, 5 or 6 and flyStatus 4, then a confirmation handled by
                // acctModeListener. An unselected button goes straight back to slide control.
                if (v.isSelected()) {
                    if (App.droneStatus != 0 && App.droneStatus != 5 && App.droneStatus != 6) {
                        ToastUtils.showResource(R.string.plane_status_error);
                    } else {
                        if (App.flyStatus == 4) {
                            showAlertDialog(R.string.turn_acct_control_mode, new DismissFocusListener2(this), acctModeListener);
                            iBtnOfControlMode.setFocusable(false);
                        } else {
                            ToastUtils.showResource(R.string.acct_mode_failed);
                        }
                    }
                } else {
                    showSlideControlFragment();
                }

                break;
            case R.id.iBtn_of_follow_mode:
                changeFollowMode();
                break;
            case R.id.iv_of_radius_value:
                changeSelectedState(v);
                break;
            case R.id.iBtn_of_video_pause:
                //录像暂停
                LogUtils.logErrorMessage("pause----");
                break;
            case R.id.iv_of_operation_guide:

                ivOfOperationGuide.setVisibility(View.GONE);

                break;
            case R.id.iBtn_of_surround:
                // Selecting opens the surround settings dialog; its answer comes back through
                // callback with SURROUND_SETTING, which deselects the button again.
                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                    new SurroundFlySettingDialog(this, SURROUND_SETTING, this).show();
                }
                break;
            case R.id.iBtn_of_help:
                // Only writes log lines built from a fixed string and two bytes; nothing is sent
                // to the drone.
                byte[] buf1 = "5001".getBytes();
                byte[] buf2 = new byte[2];
                buf2[0] = (byte) 0x89;
                buf2[1] = (byte) 0x13;

                for (int i = 0; i < buf1.length; i++) {
                    LogUtils.logErrorMessage("buf1 = " + buf1[i]);
                }

                for (int i = 0; i < buf2.length; i++) {
                    LogUtils.logErrorMessage("buf1 = " + buf2[i]);
                }

                LogUtils.logErrorMessage("buf2 = " + (int) buf2[0] + " - " + (int) buf2[1]);
                LogUtils.logErrorMessage("buf3 = " + (int) Integer.valueOf(137).byteValue() + " - " + (int) Integer.valueOf(19).byteValue());

                break;
            case R.id.iBtn_of_fly_arrow:

                // With App.drone_udp the button only toggles between the two DroneUdpClient flag
                // calls. Otherwise a selected arrow lands (slide mode only) and an unselected one
                // asks to take off, but only when flyStatus is 1; in any other status the tap does
                // nothing. gpsStatus 2 picks the invalid-GPS prompt wording.
                if (App.drone_udp) {
                    if (v.isSelected()) {

                        DroneUdpClient.getInstance().setFlag16();
                        v.setSelected(false);

                    } else {
                        DroneUdpClient.getInstance().setFlag32();
                        v.setSelected(true);
                    }
                } else {
                    if (v.isSelected()) {
                        //执行降落
                        if (App.slideControl) {
                            land();
                        } else {
                            ToastUtils.showResource(R.string.acct_mode_not_land);
                        }

                    } else {
                        // 执行起飞命令
                        if (App.flyStatus == 1) {
                            if (App.slideControl) {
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
            case R.id.iBtn_of_back_home:
                // 执行返航命令
                if (App.droneStatus != 0 && App.droneStatus != 6 && (App.droneStatus != 5 || !App.gps_open)) {
                    ToastUtils.showResource(R.string.plane_status_error);
                } else {
                    if (App.flyStatus == 4) {
                        if (App.slideControl) {
                            if (AppSettings.getInstance().isFaceFollow()) {

                                showAlertDialog(R.string.closed_face_follow_to_surround, null, new CloseFollowBackHomeListener(this));
                            } else {
                                showAlertDialog(R.string.ensure_back_home, null, backHomeListener);
                            }

                        } else {
                            ToastUtils.showResource(R.string.acct_mode_not_back_home);
                        }

                    } else {
                        ToastUtils.showResource(R.string.can_not_execute_task);
                    }
                }

                break;
            case R.id.iBtn_of_more:
                // The dialog is created and registered on RxBus once, then shown or dismissed
                // along with the button's selection; onDestroy unregisters it.
                if (v.isSelected()) {
                    v.setSelected(false);

                    if (moreSettingDialog != null)
                        moreSettingDialog.dismiss();
                } else {
                    v.setSelected(true);

                    if (moreSettingDialog == null) {
                        moreSettingDialog = new MoreSettingDialog(this, MORE_SETTING, this);
                        RxBus.get().register(moreSettingDialog);
                    }
                    moreSettingDialog.show();

                }

                break;
            case R.id.iBtn_of_setting:
                // Starts the free-disk poll before opening the settings screen; the 9013 reply
                // stores the value in App.
                getFreeDisk();
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.iBtn_of_camera:
                changeSelectedState(v);

                showCameraSettingDialog();
                break;
            case R.id.iBtn_of_take_photo:
                // A photo needs the camera link at status 2 and, unless cameraTest is set, a
                // flyStatus other than 0, 1 or 7. With the link down and the stream meant to be
                // playing, the camera start command is sent again.
                if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
                    if (!cameraTest) {
                        if (App.flyStatus == 1
                                || App.flyStatus == 7
                                || App.flyStatus == 0) {

                            ToastUtils.showMessage(getResources().getString(R.string.take_photo_flying));
                            return;
                        }
                    }
                    takePicture();
                } else {
                    ToastUtils.showResource(R.string.camera_disconnect);
                    if (realPlaying)
                        startQcamvid();
                }


                break;
            case R.id.iBtn_of_video://视频录制


                // Same gates as the photo button, checked with early returns; videoShot then sends
                // a start or stop command depending on the button's selection.
                if (CameraTcpClient.getInstance() == null || CameraTcpClient.getInstance().getStatus() != 2) {
                    ToastUtils.showResource(R.string.camera_disconnect);
                    if (realPlaying)
                        startQcamvid();
                    return;
                }

                if (!cameraTest) {
                    if (App.flyStatus == 1 || App.flyStatus == 7 || App.flyStatus == 0) {

                        ToastUtils.showMessage(getResources().getString(R.string.record_flying));
                        return;
                    }
                }

                videoShot(v);


                break;
            case R.id.iBtn_of_file:
                startActivity(new Intent(this, FileManagerActivity.class));
                break;

        }

    }

    /**
     * Opens the system Wi-Fi settings screen through its intent action string.
     */
    protected void toWifiSetting(Context context) {
        context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    private void changeSelectedState(View v) {
        if (v.isSelected()) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
    }

    /**
     * Counterpart of resumeClick, which processTCPData calls after every photo reply.
     */
    public void setUnClick(View view) {
        view.setFocusable(false);
        view.setClickable(false);
    }

    public void resumeClick(View view) {
        view.setFocusable(true);
        view.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_control);
        // Views must be bound before initView, the picker callback and the fragments below use
        // them.
        ButterKnife.bind(this);
        LogUtils.logErrorMessage("onCreate");
        mDroneAddr = new InetSocketAddress(ipAddr, port);
        // With App.drone_udp only the UDP send loop starts here; initView, the control link, the
        // Wi-Fi check and picker setup run only on the other path. Both paths then show slide
        // control and start the UDP receive loop.
        if (App.drone_udp) {
            DroneUdpClient.getInstance().startSendLoop();

        } else {
            flyDataBean = new FlyDataBean();

            initView();
            cameraControlTcpInit();
            mWifiStateHandler.postDelayed(checkWifiSSID, 1000);

            pvOfSelect.setCallback(this);
            if (App.demo) {
                rlOfRoot.setBackgroundResource(R.mipmap.base_bg);
            } else {
                rlOfRoot.setBackgroundResource(R.mipmap.bg_of_main);
            }

        }

        showSlideControlFragment();
        iBtnOfControlMode.setSelected(true);
        DroneUdpClient.getInstance().startReceiveLoop();


    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: the more-settings dialog's RxBus registration, pending Wi-Fi
        // checks, the stream status listener, the stream and camera session via realTimeFree, the
        // TCP clients, and finally both UDP loops.
        super.onDestroy();
        if (moreSettingDialog != null)
            RxBus.get().unregister(moreSettingDialog);
        mWifiStateHandler.removeCallbacksAndMessages(null);

        if (mStreamHandler != null) {
            mStreamHandler.setStatusChangeListener(null);
        }
        if (mWifiStateHandler != null && checkWifiSSID != null) {
            mWifiStateHandler.removeCallbacks(checkWifiSSID);
        }

        realTimeFree();
        LogUtils.logErrorMessage("realTimeFree onDestroy");
        if (!udpModle)
            tcpDisconnect(tcpSocketUtils);
        tcpDisconnect(CameraTcpClient.getInstance());
        tcpDisconnect(CameraControlTcpClient.getInstance());

        LogUtils.logErrorMessage("onDestroy");
        DroneUdpClient.getInstance().stopSendLoop();
        DroneUdpClient.getInstance().stopReceiveLoop();
    }

    void ensureTakeOff(View view) {
        // The builder is reused, but its listeners are set again and a new dialog is created on
        // every call.
        if (takeOffBuilder == null) {
            takeOffBuilder = new AlertDialog.Builder(this);
        }
        takeOffBuilder.setMessage(R.string.ensure_take_off);
        takeOffBuilder.setNegativeButton(R.string.string_of_cancel, new ControlActivity3DismissListener(this));
        takeOffBuilder.setPositiveButton(R.string.string_of_ok, new ControlActivity3TakeOffListener(this));
        takeOffBuilder.create().show();
    }

    void ensureBackHome() {
        if (backHomeBuilder == null) {
            backHomeBuilder = new AlertDialog.Builder(this);
        }
        backHomeBuilder.setMessage(R.string.ensure_back_home);
        backHomeBuilder.setNegativeButton(R.string.string_of_cancel, new DismissOnlyListener(this));
        backHomeBuilder.setPositiveButton(R.string.string_of_ok, new HomeStartDialogListener(this));
        backHomeBuilder.create().show();
    }

    void ensureLand() {
        // Builds the land dialog on the first call only. Later calls return at once while it is
        // showing and otherwise show it again; a touch outside does not cancel it.
        if (landDialog == null) {
            if (landBuilder == null) {
                landBuilder = new AlertDialog.Builder(this);
            }
            landBuilder.setMessage(R.string.ensure_land);
            landBuilder.setNegativeButton(R.string.string_of_cancel, new DismissListener(this));
            landBuilder.setPositiveButton(R.string.string_of_ok, new LandRetryConfirmListener(this));
            landDialog = landBuilder.create();
        } else if (landDialog.isShowing()) {
            return;
        }
        landDialog.setCanceledOnTouchOutside(false);
        landDialog.show();
    }

    void turnAcctMode(View view) {

        // Asks before switching to AACT mode; SlideControlCloseListener receives the view, and
        // cancelling goes through DismissAndFocusListener.
        if (turnAcctBuilder == null) {
            turnAcctBuilder = new AlertDialog.Builder(this);
        }

        turnAcctBuilder.setMessage(R.string.turn_acct_control_mode);

        turnAcctBuilder.setNegativeButton(R.string.string_of_cancel, new DismissAndFocusListener(this));

        turnAcctBuilder.setPositiveButton(R.string.string_of_ok, new SlideControlCloseListener(this, view));

        turnAcctBuilder.create().show();

    }

    AlertDialog.Builder turnAcctBuilder;

    private void initView() {

        // Shows the saved delay, resolution, fps and white balance icons; each saved value indexes
        // its array directly and must lie within that array's range.
        int delay = AppSettings.getInstance().getCameraDelay();
        ivOfDelay.setImageResource(delayArray[delay]);

        int px = AppSettings.getInstance().getCameraPx();
        ivOfPx.setImageResource(pxArray[px]);

        int fps = AppSettings.getInstance().getCameraFps();
        ivOfFps.setImageResource(fpsArray[fps]);

        int wb = AppSettings.getInstance().getCameraWb();
        ivOfWhiteBalance.setImageResource(wbArray[wb]);

        tvOfPlaneState.setText(getResources().getText(R.string.drone_disconnect_to_plane));

    }

    final void surround(float radius, int direction) {
        StringBuilder sb = new StringBuilder();

        // For example, radius 3.0 and direction 1 give "1004,3.0,1".
        sb.append("1004")
                .append(",")
                .append(radius)
                .append(",")
                .append(direction);

        String msg = sb.toString();
        // In TCP mode the text is sent once. In UDP mode it is resent every 200 ms through
        // SurroundTickAction2 until a 2004 reply ends the loop.
        if (!udpModle) {
            tcpSocketUtils.send(msg);
        } else {
            unsubscribeSubscription(surroundSubscription);
            //调用周绕飞行
            surroundSubscription = Observable.interval(0L, 200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SurroundTickAction2(this, msg));
            mSubscriptions.add(surroundSubscription);
        }

    }


    private void getFreeDisk() {
        // Replaces any running free-disk poll; processData stops it when the 9013 reply arrives
        // and stores that reply's third field.
        unsubscribeSubscription(getFreeDiskSubscription);
        getFreeDiskSubscription = intervalObservable.subscribe(new FreeDiskTickAction2(this));
        mSubscriptions.add(getFreeDiskSubscription);
    }

    private void intiSurfaceView() {
        // Creates the stream handler with this activity as status listener and initialises it on
        // the RTSP path of the drone address. The init result decides later whether realTimePlay
        // can play directly.
        mStreamHandler = new StreamHandler(this, this);

        mStreamHandler.setStatusChangeListener(this);


        // Init stream handler with view
        gStreamHandlerInit = mStreamHandler.init(this, "rtsp://" + ipAddr + "/fpvview", BUFFER_SIZE, null, null);

        LogUtils.logErrorMessage("mStreamHandler init = " + gStreamHandlerInit);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logDebug("Surface created: " + holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.logDebug("Surface changed to format " + format + " width " + width + " height " + height);
        // Relies on mStreamHandler having been created by intiSurfaceView before the surface
        // changes.
        mStreamHandler.surfaceInit(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logDebug("Surface destroyed");

    }


    private void playVideo() {
        // Plays the same RTSP address through the VideoView instead of the stream handler.
        Uri videoUri = Uri.parse("rtsp://" + ipAddr + "/fpvview");
        myVideo.setVideoURI(videoUri);

        myVideo.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Settings are reread on every resume, so values changed while the screen was away take
        // effect: picker visibility, App.realTime, byte-follow mode, debug overrides, follow UI
        // and the photo button style.
        if (App.getInstance().followTest) {
            pvOfSelect.setVisibility(View.VISIBLE);
        } else {
            pvOfSelect.setVisibility(View.GONE);
        }

        App.realTime = AppSettings.getInstance().isOpenFpv();
        App.follow_byte_udp = AppSettings.getInstance().isFollowByteUdp();
        // The update check runs only outside demo mode and with a network connection; its result
        // returns in onSucceed.
        if (!App.demo && NetworkUtil.isNetworkConnected(this)) {
            checkUpdate();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // udpModle must be settled before the TCP init below, which runs only in TCP mode.
        if (App.debug) {
            udpModle = AppSettings.getInstance().isUdpMode();
            cameraTest = AppSettings.getInstance().isStartFpv();
        }


        if (!udpModle) {
            tcpInit();
        }

        if (surfaceHolder == null) {
            surfaceHolder = surfaceVideo.getHolder();
        }
        // Re-adds the surface callback that onPause removes.
        surfaceHolder.addCallback(this);

        updateFollowUI(AppSettings.getInstance().isFaceFollow() || AppSettings.getInstance().isBodyFollow());

        if (AppSettings.getInstance().isPanoramicPhoto()) {
            iBtnOfTakePhoto.setBackgroundResource(R.drawable.selector_of_panoramic_photo);
        } else {
            iBtnOfTakePhoto.setBackgroundResource(R.drawable.selector_of_take_photo);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        super.onSucceed(what, response);

        // Only result code 0 is handled, and the server's version is stored before any comparison.
        if (response.get().getCode() == 0) {
            VersionBean versionBean = JSON.parseObject(response.get().getData(), VersionBean.class);

            AppSettings.getInstance().setAppNewVersion(versionBean.getVersion());

            String appVersion = NetworkUtil.getVersionName(this);

            // The update dialog is offered only when the app version starts with "v"; compare
            // gets the server version first.
            if (appVersion.startsWith("v") && compare(versionBean.getVersion(), appVersion)) {

                showAlertDialog(getResources().getString(R.string.version_update), versionBean.getContent(), new UpdateSnavDialogListener(this), new SystemUpdateStartListener(this), true);

            } else {
                // 压缩包名字
                String fileName = "update-snav.zip";
                String version = AppSettings.getInstance().getSnavVersion();
                checkPlane(fileName, version);
            }
        }
    }

    public void followFailed(String rxBusTag, boolean isFollow) {
        // Posts a BooleanEvent carrying isFollow on the given RxBus tag; faceFollowFailed and
        // bodyFollowFailed pass the negation of the current setting.
        BooleanEvent followEvent = new BooleanEvent();
        followEvent.setFollow(isFollow);
        RxBus.get().post(rxBusTag, followEvent);
    }


    public void exit() {
        // The first press shows the toast and stamps mExitTime, and a second press within 1200 ms
        // finishes. Presses at 0 ms and 800 ms exit; presses at 0 ms and 1500 ms only show the
        // toast twice.
        if ((System.currentTimeMillis() - mExitTime) > 1200) {
            ToastUtils.showResource(R.string.tap_again_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public void checkPlane(String fileName, String version) {

        // An empty version is only logged. Otherwise the check runs on its own thread.
        if (TextUtils.isEmpty(version)) {
            LogUtils.logErrorMessage("version is null");
        } else {
            new Thread(new CheckVersionRunnable(this, version, fileName)).start();
        }

    }


    @Subscribe(tags = {@Tag("udp_commond_return")},
            thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent returnEvent) {

        // Dispatches each drone reply by its leading code, and every reply first marks the plane
        // as connected. Most codes end the resending subscription of the command they answer, and
        // some also update views or stored settings.
        String data = returnEvent.getData();

        App.getInstance().setConnectPlane(true);

        if (data.startsWith("9001")) {

            // 9001 is the status packet. Until their replies arrive, it restarts the version,
            // system version and Wi-Fi mode pollers and asks for the SD state with 8014. On the
            // first packet it also closes any follow mode.
            if (!getNewDroneVersion) {
                unsubscribeSubscription(getVersionSubscription);
                getVersionSubscription = intervalObservable.subscribe(new ControlActivity3VersionPoller(this));
                mSubscriptions.add(getVersionSubscription);
            }

            if (!getNewSystemVersion) {
                unsubscribeSubscription(getSystemSubscription);
                getSystemSubscription = intervalObservable.subscribe(new ControlActivity3SystemPoller(this));

                mSubscriptions.add(getSystemSubscription);
            }

            if (!getWifiMode) {
                unsubscribeSubscription(getWifiModeSubscription);
                getWifiModeSubscription = intervalObservable.subscribe(new ControlActivity3WifiModePoller(this));
                mSubscriptions.add(getWifiModeSubscription);
            }

            if (!reset) {
                closeFollow();
                reset = true;
            }


            if (!checkSD) {
                DroneUdpClient.getInstance().sendCommand("8014");
            }

            StatusUpdateEvent event = new StatusUpdateEvent();

            // Fields after the code are key:value parts. For example,
            // 9001,battery_info:7.2,xyz_info:3:4:10,sonar_info:1.5 gives battery 7.2, horizontal
            // distance sqrt(3*3 + 4*4) = 5, height 10 and sonar 1.5. A field with too few colon
            // parts returns at once, so the whole packet is dropped without a UI update.
            String[] array = data.split(",");

            float zHeight = 0;
            float sonarDis = 0;

            for (int i = 1; i < array.length; i++) {
                if (array[i].startsWith("battery_info")) {
                    String[] temp = array[i].split(":");
                    if (temp.length < 2) return;
                    event.setBattery(Float.parseFloat(array[i].split(":")[1]));
                } else if (array[i].startsWith("xyz_info")) {

                    String[] temp = array[i].split(":");

                    if (temp.length < 4) return;

                    float xx = Float.parseFloat(temp[1]);
                    float yy = Float.parseFloat(temp[2]);
                    zHeight = Float.parseFloat(temp[3]);
                    float distance = (float) Math.sqrt(xx * xx + yy * yy);
                    event.setHorizontalDistance(distance);
                } else if (array[i].startsWith("sonar_info")) {
                    String[] temp = array[i].split(":");

                    if (temp.length < 2) return;

                    sonarDis = Float.parseFloat(array[i].split(":")[1]);
                } else if (array[i].startsWith("flight_state_info")) {
                    //飞机的飞行状态
                    String[] temp = array[i].split(":");

                    if (temp.length < 2) return;

                    event.setStatus(Integer.parseInt(array[i].split(":")[1].trim()));
                } else if (array[i].startsWith("drone_state_error")) {
                    // Tested before drone_state because that key is a prefix of this one. The
                    // error keeps the text from the second colon on, so drone_state_error:x:10
                    // gives :10, the form updateFlyParameters compares.
                    String[] temp = array[i].split(":");
                    if (temp.length > 2) {
                        String error = array[i].substring(temp[0].length() + temp[1].length() + 1, array[i].length());
                        event.setDroneError(error);
                    }

                } else if (array[i].startsWith("gps_info")) {
                    String[] temp = array[i].split(":");

                    if (temp.length < 2) return;

                    // Keeps everything after the first colon: gps_info:12.3:45.6 gives 12.3:45.6,
                    // which updatePlaneInfo treats as a fix because it splits into two parts.
                    event.setGpsInfo(array[i].substring(temp[0].trim().length() + 1, array[i].length()));
                } else if (array[i].startsWith("drone_state")) {

                    String[] temp = array[i].split(":");

                    if (temp.length < 2) return;
                    event.setDroneStatus(Integer.parseInt(temp[1].trim()));
                }
            }

//            惯导和声纳的选择
            if (sonarDis <= 2) {
                // Sonar distances up to 2 win over the xyz height: sonar 1.5 with height 10
                // reports 1.5, while sonar 3 reports 10. A packet without sonar_info leaves
                // sonarDis at 0 and so reports 0.
                event.setVerticalDistance(sonarDis);
            } else {
                event.setVerticalDistance(zHeight);
            }

            updatePlaneInfo(event);

        } else if (data.startsWith("9002")) {//无人机回传的软件版本

            // Version reply: stops its poller, keeps 9001 packets from restarting it, and stores
            // the second field when present; 9010 below does the same for the system version.
            unsubscribeSubscription(getVersionSubscription);
            getNewDroneVersion = true;

            String[] array = data.split(",");

            if (array.length > 1) {
                AppSettings.getInstance().setSnavVersion(array[1]);
            }

        } else if (data.startsWith("9010")) {

            unsubscribeSubscription(getSystemSubscription);
            getNewSystemVersion = true;

            String[] array = data.split(",");

            if (array.length > 1) {
                AppSettings.getInstance().setSystemVersion(array[1]);
            }
        } else if (data.startsWith("2026")) {
            // Stores the second field as App.WIFI_MODE and stops the mode poller.
            unsubscribeSubscription(getWifiModeSubscription);
            getWifiMode = true;
            String[] strArray = data.split(",");
            if (strArray.length > 1) {
                App.WIFI_MODE = strArray[1];
            }
        } else if (data.startsWith("9014")) {

            // SD presence is true only for a second field equal to 1 after trimming; a missing
            // field counts as no card.
            checkSD = true;
            String[] array = data.split(",");

            if (array.length > 1 && array[1].trim().equals("1")) {
                App.getInstance().hasSD = true;
            } else {
                App.getInstance().hasSD = false;
            }

        } else if (data.startsWith("2001")) {//起飞成功

            // Take-off confirmed: shows the arrow as flying, ends the take-off resend loop and
            // asks the camera to start.
            iBtnOfFlyArrow.setSelected(true);

            if (takeOffSubscription != null && !takeOffSubscription.isUnsubscribed())
                takeOffSubscription.unsubscribe();//不再发送起飞指令

            startQcamvid();

        } else if (data.startsWith("2002")) {//降落成功

            if (landSubscription != null && !landSubscription.isUnsubscribed())
                landSubscription.unsubscribe();


        } else if (data.startsWith("2003")) {//返航
            if (homeSubscription != null && !homeSubscription.isUnsubscribed()) {
                homeSubscription.unsubscribe();
            }
        } else if (data.startsWith("2004")) {
            //周绕飞行
            if (surroundSubscription != null && !surroundSubscription.isUnsubscribed())
                // 收到应答之后停止发送指令
                surroundSubscription.unsubscribe();

        } else if (data.startsWith("2100")) {//面部跟踪
            // Face follow reply: ends the resend loop. off also hides the follow UI and posts
            // face_follow_fail with false, and on shows the UI; other second fields change
            // nothing.
            if (faceSubscription != null && !faceSubscription.isUnsubscribed()) {
                faceSubscription.unsubscribe();
            }

            String[] strArray = data.split(",");
            if (strArray.length > 1) {
                if (strArray[1].equals("off")) {

                    updateFollowUI(false);
                    followFailed("face_follow_fail", false);

                } else if (strArray[1].equals("on")) {
                    //改变UI
                    updateFollowUI(true);

                }
            }


        } else if (data.startsWith("2101")) {//人体跟踪
            // Same handling for body follow, except that the target picker is also shown when
            // follow turns on.
            if (bodySubscription != null && !bodySubscription.isUnsubscribed()) {
                bodySubscription.unsubscribe();
            }
            String[] strArray = data.split(",");
            if (strArray.length > 1) {
                if (strArray[1].equals("off")) {
                    updateFollowUI(false);
                    followFailed("body_follow_fail", false);
                } else if (strArray[1].equals("on")) {
                    //改变UI
                    pvOfSelect.setVisibility(View.VISIBLE);

                    updateFollowUI(true);

                }
            }

        } else if (data.startsWith("2110")) {//切换跟踪模式
            // The follow mode button mirrors the drone's answer: 1 deselects it and any other
            // number selects it. changeFollowMode sends 1 from a selected button, so a confirmed
            // reply flips the button.
            unsubscribeSubscription(followModeSubscription);
            String[] strArray = data.split(",");
            if (strArray.length > 1) {
                if (Integer.parseInt(strArray[1].trim()) == 1) {
                    iBtnOfFollowMode.setSelected(false);
                } else {
                    iBtnOfFollowMode.setSelected(true);
                }
            }

        } else if (data.startsWith("8004")) {//降落指令
            // The drone asks for landing confirmation; ensureLandListener handles the answer.
            showAlertDialog(R.string.ensure_land, null, ensureLandListener);

        } else if (data.startsWith("2007")) {// 全景图拍摄结果

            // Panoramic result: 1 shows success, and any other number shows failure.
            unsubscribeSubscription(panoramicSubscription);

            String[] array = data.split(",");
            if (array.length > 1) {
                if (Integer.parseInt(array[1].trim()) == 1) {
                    ToastUtils.showResource(R.string.panoramic_photo_success);
                } else {
                    ToastUtils.showResource(R.string.panoramic_photo_failed);
                }
            }
        } else if (data.startsWith("9013")) {//当前剩余硬盘容量
            // The free-disk value is the third field; shorter replies only stop the poll.
            unsubscribeSubscription(getFreeDiskSubscription);
            String[] strArray = data.split(",");
            if (strArray.length > 2) {
                App.getInstance().setFreeDisk(strArray[2]);
            }
        } else if (data.startsWith("9003")) {
            // Ends the land-confirmation resend loop.
            unsubscribeSubscription(ensureLandSubscription);
        } else if (data.startsWith("9101")) {//高空降落警告
            ToastUtils.showResource(R.string.high_warning);
        } else if (data.startsWith("3001")) {//电机速度异常
            ToastUtils.showResource(R.string.check_motor);
        } else if (data.startsWith("3002")) {//返航失败 没有合适的位置
            ToastUtils.showResource(R.string.back_to_station_fail_with_no_station_gps);
        } else if (data.startsWith("3003")) {//gps信号弱 不能返航
            ToastUtils.showResource(R.string.back_to_station_fail_with_weak_gps);
        }
    }

    @Subscribe(tags = {@Tag("follow_udp_commond_return")},
            thread = EventThread.MAIN_THREAD)
    public void processFollowData(CommandReturnEvent returnEvent) {

        String data = returnEvent.getData();
        // 5102 carries x, y, width and height, which become left, top, right and bottom, all
        // scaled by 3. For example, 5102,10,20,30,40 gives 30, 60, 120 and 180. Any field count
        // other than five is ignored.
        if (data.startsWith("5102")) {//接收当前识别区域
            //{rect_x,rect_y,rect_with,rect_height} rect_x,rect_y为左上角的x.y值 rect_with,rect_height为宽高

            String[] array = data.split(",");
            if (array.length == 5) {

                fdvOfFollower.setVisibility(View.VISIBLE);

                float left = Float.parseFloat(array[1].trim());
                float top = Float.parseFloat(array[2].trim());
                float right = Float.parseFloat(array[3].trim()) + left;
                float bottom = Float.parseFloat(array[4].trim()) + top;

                fdvOfFollower.setBounds(left * 3, top * 3, right * 3, bottom * 3);
            }


        } else if (data.startsWith("4001")) {//接受识别出来的目标点
            //{获取到的目标数} 目标1 x,y,width,height 目标2 x,y,width,height
            String[] array = data.split(",");
            int size = 0;
            float[][] datas;

            if (array.length > 1) {
                size = Integer.parseInt(array[1].trim());
            }

            // 4001 carries a target count followed by four values per target and is used only when
            // the length is exactly 2 + 4 × count. With count 2, the ten fields fill two rows,
            // value i going to row i / 4 and column i % 4, each scaled by 3.
            if (size > 0 && array.length == 2 + size * 4) {
                pvOfSelect.setVisibility(View.VISIBLE);
                pvOfSelect.setMode(1);
                datas = new float[size][4];

                for (int i = 0; i < array.length - 2; i++) {
                    datas[i / 4][i % 4] = Float.parseFloat(array[i + 2]) * 3;
                }

                pvOfSelect.setDatas(datas);
            }
        }
    }

    @Subscribe(tags = {@Tag("tcp_commond_return")},
            thread = EventThread.MAIN_THREAD)
    public void processTCPData(CommandReturnEvent returnEvent) {

        String data = returnEvent.getData();
        // swb and svs replies are setting results handled by processCameraData; the other replies
        // carry a result code after the colon.
        if (!data.startsWith("swb") && !data.startsWith("svs")) {
            if (data.startsWith("start")) {
                cameraTimeOut = false;
                // A code of -1 means the camera failed to start. Any other code waits 2 seconds
                // before handing over to CameraStartSubscriber.
                if (Integer.parseInt(data.split(":")[1].trim()) != -1) {
                    Observable.timer(2L, TimeUnit.SECONDS).subscribe(new CameraStartSubscriber(this));
                } else {
                    ToastUtils.showResource(R.string.start_qcamvid_failed);
                }
            } else if (data.startsWith("st:")) {
                // A stop reply with code 0 resets the recording UI; other codes leave it running.
                if (Integer.parseInt(data.split(":")[1].trim()) == 0) {
                    stopVideoShot();
                }
            } else if (data.startsWith("sr")) {
                String[] array = data.split(":");
                // Recording start: 0 starts the UI and counts a video for the flight log, and -3
                // reports low disk and resets. -1 starts the UI without counting, and only when it
                // is not already running.
                if (Integer.parseInt(array[1].trim()) == 0) {
                    startRecording();
                    videoCount++;
                } else if (Integer.parseInt(array[1].trim()) == -3) {
                    ToastUtils.showResource(R.string.disk_space_is_small);
                    stopVideoShot();
                } else if (Integer.parseInt(array[1].trim()) == -1 && !recording) {
                    startRecording();
                }
            } else if (data.startsWith("cont")) {
                String[] array = data.split(":");
                // Photo result: 0 plays the shutter sound unless muted and counts the picture;
                // every result re-enables the photo button.
                if (Integer.parseInt(array[1].trim()) == 0) {
                    if (!AppSettings.getInstance().isPhotoMute()) {
                        SoundUtils.playSound(0);
                    }
                    pictureCount++;
                } else if (Integer.parseInt(array[1].trim()) == -3) {
                    ToastUtils.showResource(R.string.disk_space_is_small);
                } else {
                    ToastUtils.showResource(R.string.take_photo_failed);
                }
                resumeClick(iBtnOfTakePhoto);
            }
        } else {
            processCameraData(data);
        }
    }

    private void processCameraData(String data) {
        // Replies have the form command:code. A 0 code passes the command to updateCameraSetting.
        // A failed swb restores the white balance saved in wbIndex before the change, and a failed
        // svs changes nothing.
        String[] array = data.split(":");
        String cmd = array[0];
        boolean success = Integer.parseInt(array[1].trim()) == 0;
        if (success) {
            updateCameraSetting(new TcpCameraSettingEvent(cmd, success));
        } else if (cmd.startsWith("swb")) {
            setWhiteBalance(wbIndex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes what onResume sets, namely the keep-screen-on flag and the surface callback; the
        // stream is paused, not stopped.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (mStreamHandler != null) {
            mStreamHandler.pause();
        }

        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event routes to exit; held-key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private void updateBatteryView(float battery) {

        // Picks the reading range by flight status, splits it into nine equal steps and maps the
        // reading to a level from 0 to 10. With flyStatus 1 the range is 6.7 to 8 and one step is
        // about 0.144, so a reading of 7.4 falls between 7.278 and 7.422 and gets level 5.
        if (App.flyStatus == 1) {
            maxBattery = 8f;
            minBattery = 6.7f;
        } else {
            maxBattery = 7.5f;
            minBattery = (6.5f);
        }

        int level = 10;
        if (battery >= maxBattery) {
            level = 10;
            batteryLow = false;
        } else if (battery >= (maxBattery - minBattery) / 9 * 8 + minBattery) {
            level = 9;
            batteryLow = false;
        } else if (battery >= (maxBattery - minBattery) / 9 * 7 + minBattery) {
            batteryLow = false;
            level = 8;
        } else if (battery >= (maxBattery - minBattery) / 9 * 6 + minBattery) {
            batteryLow = false;
            level = 7;
        } else if (battery >= (maxBattery - minBattery) / 9 * 5 + minBattery) {
            batteryLow = false;
            level = 6;
        } else if (battery >= (maxBattery - minBattery) / 9 * 4 + minBattery) {
            batteryLow = false;
            level = 5;
        } else if (battery >= (maxBattery - minBattery) / 9 * 3 + minBattery) {
            batteryLow = false;
            level = 4;
        } else if (battery >= (maxBattery - minBattery) / 9 * 2 + minBattery) {
            level = 3;
        } else if (battery >= (maxBattery - minBattery) / 9 * 1 + minBattery) {
            level = 2;
        } else if (battery >= minBattery) {
            level = 1;
        } else {
            level = 0;
        }

        if (App.flyStatus == 1) {
            warningBattery = LOW_BATTERY_ON_GROUND;
        } else {
            warningBattery = LOW_BATTERY_FLY;
        }

        // batteryLow ends up decided by this comparison with the state's warning value, which
        // highWaring also reads later in the same update.
        if (battery < warningBattery) {
            batteryLow = true;
        } else {
            batteryLow = false;
        }
        ivOfBattery.setBackgroundResource(batteryArray[level]);
    }

    //视频录制
    private void videoShot(View v) {

        // A selected button means recording, so st is sent; otherwise sr is sent, subject to the
        // throttle times. The button and timer change only when the camera replies.
        if (v.isSelected()) {
            //执行停止录像
            sendCameraData("st");
        } else {
            // Example: a stop at 10000 ms blocks starts with a toast until 12000 ms, and a start
            // at 15000 ms drops any tap before 15500 ms without a message.
            if (System.currentTimeMillis() - lastStopRecording < 2000) {
                ToastUtils.showResource(R.string.record_quickly);
            } else {
                if (System.currentTimeMillis() - lastStartRecording < 500) {
                } else {
                    //执行录像
                    sendCameraData("sr");
                    lastStartRecording = System.currentTimeMillis();
                }
            }

        }
    }

    public void sendCameraData(final String cmd) {
        // Sends only over a camera link at status 2 and then marks realTimeSwitching, so a drop
        // that follows is treated as a switch by reconnect. Resolution changes, and white balance
        // changes on the new camera, also turn follow off and show a progress dialog that the
        // camera-port connect event dismisses.
        if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
            realTimeSwitching = true;
            CameraTcpClient.getInstance().sendAsync(cmd);

            if (App.new_camera) {
                if (cmd.startsWith("svs") || cmd.startsWith("swb")) {
                    closeFollow();
                    updateFollowUI(false);
                    AppSettings.getInstance().setFaceFollow(false);
                    AppSettings.getInstance().setBodyFollow(false);
                }

                if (cmd.startsWith("svs")) {
                    //显示弹框
                    showDialog(this, R.string.px_switching);
                } else if (cmd.startsWith("swb")) {
                    showDialog(this, R.string.wb_switching);
                }


            } else {

                if (cmd.startsWith("svs")) {
                    closeFollow();
                    updateFollowUI(false);
                    AppSettings.getInstance().setFaceFollow(false);
                    AppSettings.getInstance().setBodyFollow(false);
                    //显示弹框
                    showDialog(this, R.string.px_switching);
                }

            }
        }
    }

    private void startRecording() {
        recording = true;
        iBtnOfVideo.setSelected(true);
        tvOfVideoTime.setText("00:00:00");
        rlOfVideoControl.setVisibility(View.VISIBLE);
        // Shows the timer from 00:00:00; VideoTimeAction2 receives a tick every second, starting
        // at once, on the main thread until stopVideoShot unsubscribes it.
        videoSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new VideoTimeAction2(this));
        mSubscriptions.add(videoSubscription);
    }

    public void stopVideoShot() {
        unsubscribeSubscription(videoSubscription);
        iBtnOfVideo.setSelected(false);
        rlOfVideoControl.setVisibility(View.GONE);
        recording = false;
        // Stamps lastStopRecording so videoShot refuses a new start for the next 2000 ms.
        lastStopRecording = System.currentTimeMillis();
    }


    private int batteryLowWarning(int resId) {
        //检测电池状态 电量低于警戒值时 文字变红并且闪烁
        if (batteryLow && batteryWarning) {
            tvOfPlaneState.setTextColor(Color.RED);
            resId = R.string.battery_is_low;
        }
        batteryWarning = !batteryWarning;
        return resId;
    }


    public void updatePlaneInfo(StatusUpdateEvent event) {

        // updateBatteryView runs before App.flyStatus is updated, so its ranges follow the
        // previous packet's status. It also sets warningBattery before highWaring compares with
        // it.
        timeCount = TIME_COUNT;

        float battery = event.getBattery();

        //更新电池电量
        updateBatteryView(battery);


//        更新航行数据
        App.droneStatus = event.getDroneStatus();
        App.flyStatus = event.getStatus();

        updateFlyParameters(event);

        // Status 7 and 1 stop the warning animation; any other status lets highWaring start or
        // stop it.
        if (App.flyStatus == 7 || App.flyStatus == 1) {
            stopWaringAnim(flOfContent);
        } else {
            highWaring(event, battery);
        }
//        更新GPS显示

        if (!TextUtils.isEmpty(event.getGpsInfo())) {
            // Two colon parts count as a fix (gps_pre, status 1). Text starting with invalid keeps
            // gps_open true but sets status 2, and anything else, including no gps_info, clears
            // gps_open.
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

    public void highWaring(StatusUpdateEvent event, float battery) {
        float vHeight = event.getVerticalDistance();

        // Below warningBattery this shows the red low-battery text and starts the blinking
        // background; otherwise it stops the blinking.
        if (battery < warningBattery) {
            tvOfPlaneState.setText(R.string.low_battery_to_land);
            tvOfPlaneState.setTextColor(Color.RED);
            startWaringAnim(flOfContent);
        } else {
            stopWaringAnim(flOfContent);
        }
    }

    private void updateFlyParameters(StatusUpdateEvent event) {

//        最大高度与最大距离
        float vHeight = event.getVerticalDistance();
        tvOfHeight.setText(String.valueOf(NetworkUtil.convertDistance(vHeight)));

        float distance = event.getHorizontalDistance();
        tvOfFar.setText(String.valueOf(NetworkUtil.convertDistance(distance)));

        tvOfPlaneState.setTextColor(ContextCompat.getColor(this, R.color.color_of_plane_state));

        App.flyStatus = event.getStatus();

        // maxHeight keeps the highest converted height of the flight. maxDistanse sums the
        // absolute change of horizontal distance between packets, so distances 0, 5 and 3 add 5
        // and then 2, giving 7.
        lastZ = NetworkUtil.convertDistance(vHeight);
        if (maxHeight < lastZ) {
            maxHeight = lastZ;
        }
        maxDistanse += Math.abs(lastDistanse - event.getHorizontalDistance());
        lastDistanse = event.getHorizontalDistance();

        int stringId;
        switch (App.flyStatus) {
            case 1:
                // Status 1 logs a flight that passed status 2 once, stops the send loop and points
                // the arrow up. Unless cameraTest is set, it also ends the stream, restores slide
                // control and closes follow.
                if (!saveDB) {
                    landTime = System.currentTimeMillis();
                    saveFlyData();
                }

                //更新未起飞状态的信息
                tvOfHeight.setText("0.0");

                DroneUdpClient.getInstance().stopSendLoop();

                //飞机处于未起飞状态 箭头为向上状态
                iBtnOfFlyArrow.setSelected(false);

                stringId = batteryLowWarning(R.string.ready_to_fly);

                if (!cameraTest) {
                    realTimeFree();
                    if (surfaceVideo.getVisibility() == View.VISIBLE) {
                        surfaceVideo.setVisibility(View.GONE);
                    }
                    LogUtils.logErrorMessage("realTimeFree ON_GROUND");
                }

                if (!App.slideControl) {
                    showSlideControlFragment();
                }

                if (!cameraTest)
                    closeFollow();

                break;
            case 2:
                // Status 2 starts the flight log by stamping takeOffTime and clearing saveDB.
                // Statuses 2 to 6 keep the send loop on and start the camera if the stream is not
                // playing.
                DroneUdpClient.getInstance().startSendLoop();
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
                //飞机处于航行状态 箭头为向下状态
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
                // Status 7 stops the send loop and shows the disconnected text in white without
                // any battery warning.
                DroneUdpClient.getInstance().stopSendLoop();

                iBtnOfFlyArrow.setSelected(false);

                //更新状态栏
                batteryLow = false;
                tvOfPlaneState.setTextColor(ContextCompat.getColor(this, R.color.white));

                stringId = R.string.drone_disconnect_to_plane;

                LogUtils.logErrorMessage("realTimeFree DISCONNECT");
                break;
            default:
                // Unknown statuses leave the state text unchanged.
                stringId = 0;
                break;

        }

//      飞行状态错误
        if (App.droneStatus == 0 && stringId != 0) {
            // The state text is set only when droneStatus is 0. A reported error then overrides it
            // in red, except the :10 error on the ground, which keeps the normal text.
            tvOfPlaneState.setText(stringId);
        }
        String error;
        if (!TextUtils.isEmpty((error = event.getDroneError()))) {

            if (App.flyStatus == 1 && error.equals(":10")) {
                tvOfPlaneState.setText(stringId);
            } else {
                tvOfPlaneState.setText(String.format(getResources().getString(R.string.plane_error), error));
                tvOfPlaneState.setTextColor(Color.RED);
            }
        }


    }

    private void saveFlyData() {
        // Writes one row per take-off date, stored as a yyyyMMdd integer. A date that already has
        // a row gets duration, distance, pictures and videos added and keeps the larger height. A
        // new date is inserted, and a failed insert is printed and logged as id 0. The counters
        // are zeroed afterwards either way.
        saveDB = true;

        flyDataBean.setFly_date(Integer.parseInt(DateUtils.formatDate(new java.util.Date(takeOffTime), "yyyyMMdd")));
        flyDataBean.setFly_distance((int) maxDistanse);
        flyDataBean.setFly_duration(landTime - takeOffTime);
        flyDataBean.setFly_pic(pictureCount);
        flyDataBean.setFly_video(videoCount);
        flyDataBean.setFly_height((int) maxHeight);

        FollowDatabaseHelper dbHelper = new FollowDatabaseHelper(App.getInstance());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from fly_data where date = ?",
                new String[]{String.valueOf(flyDataBean.getFly_date())});

        if (cursor.moveToFirst()) {
            //同一天已有记录 累加
            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            int pictures = cursor.getInt(cursor.getColumnIndex("pictures"));
            int videos = cursor.getInt(cursor.getColumnIndex("videos"));
            int height = cursor.getInt(cursor.getColumnIndex("height"));
            long distance = cursor.getLong(cursor.getColumnIndex("distance"));

            if (height > flyDataBean.getFly_height()) {
                flyDataBean.setFly_height(height);
            }
            flyDataBean.setFly_duration(duration + flyDataBean.getFly_duration());
            flyDataBean.setFly_distance(distance + flyDataBean.getFly_distance());
            flyDataBean.setFly_pic(flyDataBean.getFly_pic() + pictures);
            flyDataBean.setFly_video(flyDataBean.getFly_video() + videos);

            ContentValues values = new ContentValues();
            values.put("duration", flyDataBean.getFly_duration());
            values.put("pictures", flyDataBean.getFly_pic());
            values.put("videos", flyDataBean.getFly_video());
            values.put("height", flyDataBean.getFly_height());
            values.put("distance", flyDataBean.getFly_distance());

            LogUtils.logErrorMessage("cursor id = " + db.update("fly_data", values,
                    "date = ?", new String[]{String.valueOf(flyDataBean.getFly_date())}));
        } else {
            ContentValues values = new ContentValues();
            values.put("date", flyDataBean.getFly_date());
            values.put("duration", flyDataBean.getFly_duration());
            values.put("pictures", flyDataBean.getFly_pic());
            values.put("videos", flyDataBean.getFly_video());
            values.put("height", flyDataBean.getFly_height());
            values.put("distance", flyDataBean.getFly_distance());

            long id = 0L;
            try {
                id = db.insertOrThrow("fly_data", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logErrorMessage("cursor id = " + id);
        }

        cursor.close();
        db.close();
        dbHelper.close();

        takeOffTime = 0L;
        pictureCount = 0;
        videoCount = 0;
        lastZ = 0f;
        maxHeight = 0f;
        lastDistanse = 0f;
        maxDistanse = 0f;
    }

    private void takePicture() {

        // A delay of 0 shoots at once; any other delay opens the count-down dialog, whose
        // COUNT_DOWN_OK answer in callback shoots later.
        int delay = AppSettings.getInstance().getCameraDelay();

        //开始倒计时
        if (delay == 0) {
            executeTakePicture();
        } else {
            //弹出自定义对话框
            showCountDialog(delay);
        }
    }

    public void executeTakePicture() {
        // Sends the FPS_ARRAY entry at the saved fps index over the camera link.
        sendCameraSetting(AppSettings.getInstance().getCameraFps(), CameraSettingDialog.FPS_ARRAY);
    }

    static final int TIME_COUNT = 3;

    @Subscribe(tags = {@Tag("face_follow")},
            thread = EventThread.MAIN_THREAD)
    public void updateFollow(BooleanEvent event) {

        // Sends face follow on or off from the saved setting, not from the event; the event is
        // used only to revert the setting when the TCP link is down. Both directions need slide
        // mode, and turning on also needs droneStatus 0, 5 or 6 and flyStatus 4. Failures post
        // face_follow_fail, and in UDP mode 1100 is resent until the 2100 reply.
        if (!App.slideControl) {
            faceFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_face_follow);
            return;
        }
        String param = "";
        if (AppSettings.getInstance().isFaceFollow()) {
            //执行面部跟踪命令
            if ((App.droneStatus == 0 || App.droneStatus == 5 || App.droneStatus == 6) && App.flyStatus == 4) {
                param += "on";
            } else {
                faceFollowFailed();
                ToastUtils.showResource(R.string.plane_error_can_not_operation);
                return;
            }

        } else {
            param += "off";
        }

        String cmd = "1100" + "," + param;

        if (udpModle) {
            unsubscribeSubscription(faceSubscription);
            faceSubscription = intervalObservable.subscribe(new FaceFollowTimeoutAction2(this, cmd));
            mSubscriptions.add(faceSubscription);
        } else {
            if (tcpSocketUtils != null && tcpSocketUtils.getStatus() == 2) {
                tcpSocketUtils.send(cmd);

            } else {
                faceFollowFailed();
                ToastUtils.showMessage(getResources().getString(R.string.drone_disconnect_to_plane));
                AppSettings.getInstance().setFaceFollow(!event.isFollow());

            }
        }


    }

    public void faceFollowFailed() {
        followFailed("face_follow_fail", !AppSettings.getInstance().isFaceFollow());
    }

    @Subscribe(tags = {@Tag("body_follow")},
            thread = EventThread.MAIN_THREAD)
    public void updateBodyFollow(BooleanEvent event) {

        // Same flow as updateFollow for body follow, with command 1101, reply 2101 and tag
        // body_follow_fail.
        if (!App.slideControl) {
            bodyFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_body_follow);
            return;
        }

        String param = "";
        if (AppSettings.getInstance().isBodyFollow()) {
            //执行人体跟踪命令
            if ((App.droneStatus == 0 || App.droneStatus == 5 || App.droneStatus == 6) && App.flyStatus == 4) {
                param += "on";
            } else {
                bodyFollowFailed();
                ToastUtils.showResource(R.string.plane_error_can_not_operation);
                return;
            }
        } else {
            param += "off";
        }
        String cmd = "1101" + "," + param;

        if (udpModle) {
            unsubscribeSubscription(bodySubscription);
            bodySubscription = intervalObservable.subscribe(new BodyFollowTimeoutAction2(this, cmd));
            mSubscriptions.add(bodySubscription);
        } else {
            if (tcpSocketUtils != null && tcpSocketUtils.getStatus() == 2) {
                tcpSocketUtils.send(cmd);
            } else {
                bodyFollowFailed();
                ToastUtils.showMessage(getResources().getString(R.string.drone_disconnect_to_plane));
                AppSettings.getInstance().setBodyFollow(!event.isFollow());

            }
        }
    }

    public void bodyFollowFailed() {
        followFailed("body_follow_fail", !AppSettings.getInstance().isBodyFollow());
    }


    public void startQcamvid() {

        // Builds start followed by resolution, white balance and save flag, with resolution
        // indexes 0 and 2 swapped. Saved resolution 0, white balance 1 and saving to SD give
        // start211. The reconnect count is reset even when the control link is down and nothing is
        // sent.
        cameraReconnectCount = 4;
        String cmd;

        int px = AppSettings.getInstance().getCameraPx();

        if (px == 0) {
            px = 2;
        } else if (px == 2) {
            px = 0;
        }

        int saveToSd = AppSettings.getInstance().isSaveToSd() ? 1 : 0;
        cmd = "start" + px + AppSettings.getInstance().getCameraWb() + saveToSd;

        //根据分辨率 以及白平衡重启 qcamvid
        if (CameraControlTcpClient.getInstance() != null && CameraControlTcpClient.getInstance().getStatus() == 2)
            CameraControlTcpClient.getInstance().sendAsync(cmd);

    }

    /**
     * 同步相机网络和本机时间
     */
    private void syncTime() {

        // Sends time followed by the phone's current time as fourteen digits in yyyyMMddHHmmss
        // form.
        String currentTime = DateUtils.formatCurrentTime("yyyyMMddHHmmss");

        StringBuilder sb = new StringBuilder();
        sb.append("time")
                .append(currentTime);

        CameraControlTcpClient.getInstance().sendAsync(sb.toString());

    }

    public void switchPx(int px) {

        // Saves and shows the new resolution first, then sends its PX_ARRAY command and stops the
        // decoder; playback resumes when the camera-port connect event calls realTimePlay.
        setPx(px);

        sendCameraSetting(px, CameraSettingDialog.PX_ARRAY);

        realTimePlayFree();
    }

    public void switchWb(int position) {
        // Same sequence for white balance, with WB_ARRAY.
        setWhiteBalance(position);

        sendCameraSetting(position, CameraSettingDialog.WB_ARRAY);

        realTimePlayFree();
    }


    final void closeFollow() {

        // Each active mode's setting is cleared before its update method runs, so that method
        // builds an off command; modes already off send nothing. The target frame is hidden in
        // every case.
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


    @Subscribe(tags = {@Tag("tcp_connect_state_update")},
            thread = EventThread.MAIN_THREAD)
    public void cameraConnect(TcpConnectStatusEvent event) {

        // Drone command link: on connect, UDP mode starts the version poller and TCP mode sends
        // 8002 once. On loss only the state text changes.
        if (event.getPort() == TCP_PORT || event.getPort() == UDP_PORT) {

            if (event.getStatus()) {
                if (udpModle) {
                    unsubscribeSubscription(getVersionSubscription);
                    getVersionSubscription = intervalObservable.subscribe(new ControlActivity3VersionPoller2(this));
                    mSubscriptions.add(getVersionSubscription);
                } else {
                    tcpSocketUtils.sendAsync("8002");
                }

            } else {

                tvOfPlaneState.setText(getResources().getText(R.string.drone_disconnect_to_plane));
                //更新状态栏
            }

        } else if (event.getPort() == CAMERA_CONTROL_PORT) {
            // Camera-control link: on connect the time is synced and the version, Wi-Fi mode and
            // SD flags are reset so the next 9001 packets poll again. SFTP is opened on a new
            // thread if needed, and on loss it is closed on a new thread.
            if (event.getStatus()) {
                syncTime();

                if (cameraTest)
                    startQcamvid();

                getNewDroneVersion = false;
                getNewSystemVersion = false;
                getWifiMode = false;
                checkSD = false;

                App.getInstance().setConnectPlane(true);

                if (!SftpManager.getInstance().isConnected()) {
                    new Thread(new ControlActivity3NetStartTask(this)).start();
                }

            } else {
                App.getInstance().setConnectPlane(false);
                if (SftpManager.getInstance().isConnected()) {
                    new Thread(new ControlActivity3NetStopTask(this)).start();
                }
            }
        } else if (event.getPort() == CAMERA_PORT) {

            // Camera link: on connect the switch ends, playback starts, the switching dialog
            // closes and the reconnect count resets. On loss, follow and recording are stopped and
            // the decoder is freed. realPlayInterrupt is cleared either way.
            if (event.getStatus()) {
                realTimeSwitching = false;

                realTimePlay();
                dismissDialog();

                cameraReconnectCount = 4;

            } else {
                closeFollow();
                stopVideoShot();
                realTimePlayFree();
            }

            LogUtils.logErrorMessage("camera tcp connect : " + event.getStatus());
            realPlayInterrupt = false;
        }


    }

    @Subscribe(tags = {@Tag("tcp_timeout")},
            thread = EventThread.MAIN_THREAD)
    public void processTcpEvent(TCPEvent event) {

        if (event.getPort() == CAMERA_PORT) {
            cameraTimeOut = true;
        }
    }

    //执行降落
    private void land() {
        // UDP mode closes follow first and resends land through LandTickAction2 until the 2002
        // reply; TCP mode sends 1002 once and leaves follow as it is.
        if (udpModle) {
            closeFollow();

            unsubscribeSubscription(landSubscription);

            landSubscription = intervalObservable.subscribe(new LandTickAction2(this));

            mSubscriptions.add(landSubscription);
        } else {
            tcpSocketUtils.send("1002");
        }
        LogUtils.logErrorMessage("land");


    }

    public void setRoll(int roll) {

        // Negates the stick value unless isPlaneDirection is set, then scales by the roll
        // sensitivity and truncates: roll 50 with sensitivity 0.5 sends 25, and 33 sends 16. The
        // unscaled value decides whether follow is closed.
        if (!AppSettings.getInstance().isPlaneDirection()) {
            roll = -roll;
        }
        LogUtils.logVerbose("roll: " + roll);
        DroneUdpClient.getInstance().setRoll((int) (roll * AppSettings.getInstance().getControlRollSensitivity()));
        closeFollowMode(roll);
    }

    public void setPitch(int pitch) {

        // Same inversion, scaling and follow check as setRoll, using the pitch sensitivity.
        if (!AppSettings.getInstance().isPlaneDirection()) {
            pitch = -pitch;
        }


        LogUtils.logVerbose("pitch: " + pitch);
        DroneUdpClient.getInstance().setPitch((int) (pitch * AppSettings.getInstance().getControlPitchSensitivity()));
        closeFollowMode(pitch);
    }

    public void closeFollowMode(int value) {
        // Any non-zero stick value while face or body follow is on closes follow; a centred stick
        // (0) leaves it running.
        if (AppSettings.getInstance().isFaceFollow() || AppSettings.getInstance().isBodyFollow()) {
            if (value != 0) {
                closeFollow();
            }
        }
    }

    public void setYaw(int yaw) {

        // Yaw is scaled by its sensitivity but never inverted.
        LogUtils.logVerbose("yaw: " + yaw);
        DroneUdpClient.getInstance().setYaw((int) (yaw * AppSettings.getInstance().getControlYawSensitivity()));
        closeFollowMode(yaw);
    }

    public void setThrust(int thrust) {
        // Thrust goes to the drone unscaled; as with the other axes, any non-zero value closes an
        // active follow.
        DroneUdpClient.getInstance().setThrottle(thrust);
        closeFollowMode(thrust);
    }

    private void showSlideControlFragment() {
        // Adds the slide fragment with both joystick listeners under the tag slideControlFragment.
        // If an AACT fragment was ever created, the one found under its tag is removed in the same
        // transaction. Setting App.slideControl true then unlocks take-off, land, return, surround
        // and follow.
        if (slideControlFragment == null)
            slideControlFragment = new SlideControlFragment();
        slideControlFragment.setRightListener(_listenerRight);

        slideControlFragment.setLeftJoystickListenter(ytJoystickListener);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction().add(R.id.fl_of_content, slideControlFragment, "slideControlFragment");


        if (aactFragment != null) {

            Fragment aact = fm.findFragmentByTag("aactFragment");
            fragmentTransaction.remove(aact);
        }

        fragmentTransaction.commit();

        App.slideControl = true;

        iBtnOfControlMode.setSelected(true);


    }

    final void updateFollowUI(boolean isFollow) {
        // Shows or hides the follow mode button and target frame together; showing also resets the
        // frame.
        if (isFollow) {
            iBtnOfFollowMode.setVisibility(View.VISIBLE);
            fdvOfFollower.setVisibility(View.VISIBLE);
            fdvOfFollower.reset();
        } else {
            iBtnOfFollowMode.setVisibility(View.GONE);
            fdvOfFollower.setVisibility(View.GONE);
        }
    }

    /**
     * Decremented by reconnect and reset to 4 by startQcamvid and by a camera-port connection.
     */
    int cameraReconnectCount = 4;//重连计数



    final void removeSlideControlFragment() {
        // Mirror of showSlideControlFragment: adds the AACT fragment with ytJoystickListener and
        // removes the slide fragment by tag. Setting App.slideControl false makes take-off, land,
        // return, surround and follow show their AACT-mode toasts.
        FragmentManager fm = getFragmentManager();
        if (aactFragment == null) {
            aactFragment = new AACTFragment();
        }
        aactFragment.setJoystickMovedListener(ytJoystickListener);

        FragmentTransaction fragmentTransaction = fm.beginTransaction().add(R.id.fl_of_content, aactFragment, "aactFragment");

        if (slideControlFragment != null) {
            Fragment slideFragment = fm.findFragmentByTag("slideControlFragment");

            if (slideFragment != null) {
                fragmentTransaction.remove(slideFragment);
            }
        }

        fragmentTransaction.commit();

        App.slideControl = false;
    }

    @Override
    public void callback(Object... objects) {

        // Dispatches dialog and picker answers by the integer in objects[0]; what the remaining
        // objects hold depends on that type.
        int type = Integer.parseInt(objects[0].toString().trim());

        switch (type) {
            case -2222:
                // -2222 asks to confirm following a picked target, and FollowStartListener2 gets
                // the original arguments.
                showAlertDialog(R.string.ensure_to_follow, new ClearSelectListener(this), new FollowStartListener2(this, objects));
                break;
            case -2221:
                //清除
                pvOfSelect.reset();
                pvOfSelect.setVisibility(View.GONE);

                // -2221 clears the picker and resends 4102 with the four given values every 50 ms
                // through sendFollowRect.
                String resultCmd = "4102" + "," +
                        objects[1] + "," +
                        objects[2] + "," +
                        objects[3] + "," +
                        objects[4];
                sendFollowRect(resultCmd);

                break;

            case CAMERA_SETTING:
                switch (Integer.parseInt(objects[1].toString().trim())) {
                    case CameraSettingDialog.CAMERA_SETTING_CANCEL:

                        iBtnOfCamera.setSelected(false);
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_DELAY://延迟拍摄
                        setDelay(Integer.parseInt(objects[2].toString().trim()));
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_FPS:
                        setFps(Integer.parseInt(objects[2].toString().trim()));

                        break;
                    case CameraSettingDialog.CAMERA_SETTING_WB:
                        // The current white balance is saved in wbIndex so a failed swb reply can
                        // restore it. The new camera path saves, sends and stops the decoder
                        // through switchWb; the old path sends first and saves after.
                        wbIndex = AppSettings.getInstance().getCameraWb();
                        if (App.new_camera) {
                            switchWb(Integer.parseInt(objects[2].toString().trim()));
                        } else {

                            sendCameraSetting(Integer.parseInt(objects[2].toString().trim()), CameraSettingDialog.WB_ARRAY);
                            setWhiteBalance(Integer.parseInt(objects[2].toString().trim()));

                        }
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_PX:
                        // No resolution change while recording: the dialog is set back to the
                        // saved value, and the return skips deselecting the camera button.
                        if (recording) {
                            ToastUtils.showResource(R.string.not_svs_recording);

                            if (cameraSettingDialog != null) {
                                cameraSettingDialog.setPx(AppSettings.getInstance().getCameraPx());
                            }
                            return;
                        }
                        pxIndex = AppSettings.getInstance().getCameraPx();
                        switchPx(Integer.parseInt(objects[2].toString().trim()));

                        break;
                    default:
                        break;
                }
                iBtnOfCamera.setSelected(false);
                break;

            case SURROUND_SETTING:

                // Any answer deselects the button, and only SURROUND_SETTING_OK continues. It then
                // applies the same status rule as the return button, followed by flyStatus 4,
                // slide mode and lastZ at most surroundHigh. objects[2] is the radius and
                // objects[3] the direction, and an active face follow asks first through
                // SurroundDialogListener2.
                iBtnOfSurround.setSelected(false);

                //获取数据
                if (Integer.parseInt(objects[1].toString().trim()) == SurroundFlySettingDialog.SURROUND_SETTING_OK) {
                    //判断状态

                    if ((App.droneStatus != 0 && App.droneStatus != 6) && (!(App.droneStatus == 5 && App.gps_open))) {

                        ToastUtils.showResource(R.string.plane_status_error);
                    } else {

                        if (!(App.flyStatus == 4)) {
                            ToastUtils.showResource(R.string.can_not_execute_task);
                        } else {
                            //判断当前模式
                            if (App.slideControl) {
                                //判断高度
                                if (lastZ > surroundHigh) {
                                    ToastUtils.showResource(R.string.high_to_surround);
                                } else {
                                    if (AppSettings.getInstance().isFaceFollow()) {
                                        showAlertDialog(R.string.closed_face_follow_to_surround, null, new SurroundDialogListener2(this, objects));
                                        return;
                                    }
                                    surround(Float.parseFloat(objects[2].toString()), Integer.parseInt(objects[3].toString().trim()));
                                }
                            } else {
                                ToastUtils.showResource(R.string.acct_mode_not_surround);
                            }


                        }
                    }
                }
                break;
            case COUNT_DOWN:
                //倒计时结束后拍照
                if (Integer.parseInt(objects[1].toString().trim()) == CountDownDialog.COUNT_DOWN_OK) {
                    executeTakePicture();
                }
                break;
            case MORE_SETTING:
                iBtnOfMore.setSelected(false);
                break;
        }

    }

    public void changeFollowMode() {

        String command;

        // Sends 1110,1 from a selected button and 1110,-1 otherwise; the button changes only when
        // the 2110 reply arrives.
        if (iBtnOfFollowMode.isSelected()) {
            command = "1110," + "1";
        } else {
            command = "1110," + "-1";
        }

        syncFollowMode(command);

    }


    public void syncCameraSetting() {
        // Only the time is synchronised here.
        syncTime();

    }

    public void syncFollowMode(final String cmd) {
        // Replaces any running follow mode loop with one that resends cmd on each
        // intervalObservable tick until a 2110 reply.
        unsubscribeSubscription(followModeSubscription);
        followModeSubscription = intervalObservable.subscribe(new FollowModeTickAction(this, cmd));
        mSubscriptions.add(followModeSubscription);
    }

    @Override
    public void changeToStatus(int toStatus) {

        // Only status 2 from the stream handler is acted on, by marking the stream as interrupted
        // for reconnect.
        switch (toStatus) {
            case 2:
                realPlayInterrupt = true;
                LogUtils.logErrorMessage("realPlayInterrupt = " + realPlayInterrupt);
                break;
        }

    }


    @Subscribe(tags = {@Tag("tcp_command")},
            thread = EventThread.MAIN_THREAD)
    public void sendTcp(UdpCommandEvent event) {
        // Commands on this tag go to the camera-control link, and only when it is at status 2;
        // otherwise they are dropped.
        if (!TextUtils.isEmpty(event.getCommand()))
            if (CameraControlTcpClient.getInstance() != null && CameraControlTcpClient.getInstance().getStatus() == 2)
                CameraControlTcpClient.getInstance().sendAsync(event.getCommand());

    }

    public void setDelay(int count) {
        // setDelay and setFps change only the icon, while setPx and setWhiteBalance also save the
        // index. Every index must fit its icon array.
        ivOfDelay.setImageResource(delayArray[count]);
    }

    public void setPx(int kind) {
        ivOfPx.setImageResource(pxArray[kind]);
        AppSettings.getInstance().setCameraPx(kind);
    }

    public void setFps(int kind) {
        ivOfFps.setImageResource(fpsArray[kind]);
    }

    public void setWhiteBalance(int kind) {
        ivOfWhiteBalance.setImageResource(wbArray[kind]);
        AppSettings.getInstance().setCameraWb(kind);
    }


    private void realTimePlay() {

        // realPlaying becomes true at once in both cases. When the handler is not yet initialised,
        // it is created now and StreamPlayAction2 runs one second later on the main thread.
        if (gStreamHandlerInit) {
            mStreamHandler.play();

            LogUtils.logErrorMessage("realTimePlay----play");
        } else {
            intiSurfaceView();
            Observable.just(1).delay(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StreamPlayAction2(this));
            LogUtils.logErrorMessage("realTimePlay------intiSurfaceView");
        }

        LogUtils.logErrorMessage("realTimePlay");
        realPlaying = true;
    }

    private void realTimePlayFree() {
        // Stops the stream handler on a new thread and leaves realPlaying unchanged, so reconnect
        // and the flight branches still treat the stream as wanted.
        LogUtils.logErrorMessage("realTimeFree");
        if (mStreamHandler != null) {
            new Thread(new StreamHandlerStopRunnable(this, mStreamHandler)).start();
        }
    }


    private void realTimeFree() {
        // Ends a playing session once: it clears realPlaying, tells the camera to exit over a
        // connected camera link, stops the decoder if it was initialised and hides the video
        // surface. Calls made while not playing do nothing.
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

    void sendFollowRect(String cmd) {
        // Both overloads share selectFollowSubscription, so starting either one stops the other;
        // each resends every 50 ms.
        unsubscribeSubscription(selectFollowSubscription);
        selectFollowSubscription = intervalObservable50.subscribe(new FollowCommandTickAction(this, cmd));
        mSubscriptions.add(selectFollowSubscription);

    }

    void sendFollowRect(short[] array) {
        unsubscribeSubscription(selectFollowSubscription);
        selectFollowSubscription = intervalObservable50.subscribe(new ShortArrayTickAction(this, array));
        mSubscriptions.add(selectFollowSubscription);

    }


    @Subscribe(tags = {@Tag("wifi_update")},
            thread = EventThread.MAIN_THREAD)
    public void updateWifi(WifiUpdateEvent event) {

        // Sends 1025,name,password once, without a reply loop, over UDP or over the TCP command
        // link.
        String cmd = "1025" + "," + event.getName() + "," + event.getPassword();

        if (udpModle) {
            DroneUdpClient.getInstance().sendCommand(cmd);
        } else
            tcpSocketUtils.sendAsync(cmd);

    }


    public void updateCameraSetting(TcpCameraSettingEvent event) {
        String cmd = "";
        // Only swb commands update the view. The index is that of the WB_ARRAY entry equal to the
        // whole command, and no match leaves the icon as it is.
        if ((cmd = event.getCommand()).startsWith("swb")) {
            int index = getIndex(cmd, "swb", CameraSettingDialog.WB_ARRAY);
            if (index != -1)
                setWhiteBalance(index);
        }

    }

    private int getIndex(String cmd, String head, String[] array) {
        // Returns the first index whose entry equals cmd exactly, or -1 when cmd lacks the head or
        // matches no entry.
        if (cmd.startsWith(head)) {
            int index = -1;
            for (int i = 0; i < array.length; i++) {
                if (array[i].equals(cmd)) {
                    index = i;
                    break;
                }
            }
            return index;
        }
        return -1;
    }

    @Subscribe(tags = {@Tag("save_to_sd")},
            thread = EventThread.MAIN_THREAD)
    public void saveLocationChanged(BooleanEvent event) {

        // Sends sd1 or sd0 from the event flag over a connected camera link; with the link down
        // nothing is sent.
        String cmd = "sd";
        if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
            if (event.isFollow()) {
                cmd = cmd + 1;
            } else {
                cmd = cmd + 0;
            }
            CameraTcpClient.getInstance().sendAsync(cmd);
        }

    }


    @Subscribe(tags = {@Tag("udp_command")},
            thread = EventThread.MAIN_THREAD)
    public void sendUdp(UdpCommandEvent event) {
        // Forwards any non-empty command once through DroneUdpClient.
        if (!TextUtils.isEmpty(event.getCommand()))
            DroneUdpClient.getInstance().sendCommand(event.getCommand());
    }

    private void sendCameraSetting(int index, String[] array) {
        // index must lie within array; the entry is sent as it is through sendCameraData.
        sendCameraData(array[index]);
    }
}
