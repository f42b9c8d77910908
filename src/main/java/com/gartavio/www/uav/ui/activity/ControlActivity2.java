/*
 * Runs the drone flight screen: it opens a UDP control client and TCP links to the drone and its
 * camera, turns joystick and button input into setpoints and text commands, and shows the replies.
 * Replies reach processData as strings on the "udp_commond_return" bus tag and are routed by
 * prefix. "9001" status reports refresh battery, height, distance and state, while acknowledgement
 * prefixes cancel the matching 200 ms retry subscription. In UDP mode commands are re-sent on
 * interval ticks until cancelled; in TCP mode they go out once. The camera stream plays through a
 * StreamHandler once the camera port connects, and each landing merges the flight's totals into a
 * per-day SQLite row.
 */
package com.gartavio.www.uav.ui.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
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
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.net.TcpClient;
import com.gartavio.www.uav.net.TcpCommandThread;
import com.gartavio.www.uav.net.UdpControlClient;
import com.gartavio.www.uav.rx.event.BooleanEvent;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.rx.event.StatusUpdateEvent;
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
import com.gartavio.www.uav.widgets.ChooseDialog;
import com.gartavio.www.uav.widgets.CountDownDialog;
import com.gartavio.www.uav.widgets.SurroundFlySettingDialog;
import com.gartavio.www.uav.widgets.control.OnMovedListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qualcomm.qti.dronecontroller.GStreamerSurfaceView;
import com.qualcomm.qti.dronecontroller.StreamHandler;
import com.yolanda.nohttp.rest.Response;

import java.net.InetSocketAddress;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 控制主界面
 */
public class ControlActivity2 extends BaseActivity implements SurfaceHolder.Callback, Callback, StreamHandler.StatusChangeListener {

    private static final String TAG = ControlActivity2.class.getSimpleName();

    /**
     * Starting and reset value of timeCount; updatePlaneInfo restores timeCount to it on every
     * status report.
     */
    static final int TIME_COUNT = 3;
    //电压最大值
    float maxBattery;
    //电压最小值
    float minBattery;
    public static final boolean easy = false;

    /**
     * RSSI thresholds in dBm, ordered from MAX_WIFI_RSSI at -55, the strongest, down to
     * MIN_WIFI_RSSI at -100, the weakest.
     */
    public static final int HIGH_WIFI_RSSI = -70;
    public static final int MAX_WIFI_RSSI = -55;
    public static final int MID_WIFI_RSSI = -80;
    public static final int LOW_WIFI_RSSI = -85;
    public static final int MIN_WIFI_RSSI = -100;
    /**
     * Used as the starting value of wifiState and the value disconnect resets it to.
     */
    public static final int WIFI_RSSI = 1;

    long videoTime;

    /**
     * White-balance and resolution indices saved just before a change is sent. When the camera
     * link is not ready, sendCameraData restores the icons, the stored setting and the dialog to
     * these values, so a change that was never sent does not stay on screen.
     */
    int wbIndex;
    int pxIndex;

    /**
     * Set by updateBatteryView when the voltage falls in the lowest four icon bands (0..3). It
     * blocks a confirmed take-off in callback and makes batteryLowWarning flash the low-battery
     * text. A status 7 report clears it.
     */
    boolean batteryLow;
    /**
     * True from startRecording until stopVideoShot. It blocks resolution changes in callback and
     * keeps a "-1" reply to "sr" from starting a second timer.
     */
    private boolean recording;

    private long timeTamp;

    private static final int COUNT_DOWN = 3;

    //wifi名称
    String wifiName;

    /**
     * Set on each status 2 or 3 report and cleared by saveFlyData. A non-zero value on a status 1
     * report is what triggers saving a flight, so each landing is saved once.
     */
    private long takeOffTime;
    private long landTime;

    private float lastX;
    private float lastY;
    /**
     * Per-flight totals: lastZ keeps the highest height, lastDistanse holds the previous
     * horizontal distance, maxDistanse sums the changes in that distance, and the counts track
     * photos and videos confirmed by the camera. saveFlyData writes them and then resets them to
     * zero.
     */
    private float lastZ;
    private float lastDistanse;
    private float maxDistanse;
    private int pictureCount;
    private int videoCount;

    private FlyDataBean flyDataBean;

    /**
     * Times of the last "sr" send and the last stop. videoShot uses them to ignore start taps
     * within 500 ms of a start and to refuse a start within 2 s of a stop.
     */
    private long lastStartRecording;
    private long lastStopRecording;

    int desPitch;
    int desRoll;
    int desYaw;

    //油门控制量
    int desThrust = 500;

    private float maxHeight;

    /**
     * Latest drone_state and flight_state_info values. Both start at 0, so before the first report
     * take-off (needs flyStatus 1) and back-home, surround and follow (need flyStatus 4) are
     * refused. Photo and video are also refused at 0 unless cameraTest is set.
     */
    private int droneStatus;
    private int flyStatus;
    //控制量发送周期(单位毫秒)
    private int mSetpointTxIntervalMs = 20;

    private boolean wifiConnect;
    /**
     * Cleared when the camera control link connects and set by the "9002" or "9010" reply. While a
     * flag is false, each "9001" status report restarts the matching version poll.
     */
    boolean getNewDroneVersion;
    boolean getNewSystemVersion;

    /**
     * gstreamer
     */
    @BindView(R.id.surface_video)
    GStreamerSurfaceView surfaceVideo;
    /**
     * Stream player for the camera feed, created by intiSurfaceView; gStreamHandlerInit holds the
     * result of its init. realTimePlayFree sets the flag false, so the next realTimePlay builds a
     * new handler instead of resuming the old one.
     */
    StreamHandler mStreamHandler;
    boolean gStreamHandlerInit;
    InetSocketAddress mDroneAddr;
    /**
     * Holder of surfaceVideo, fetched once in onResume. This activity is added as its callback in
     * onResume and removed in onPause, so surfaceChanged only reaches the stream handler while the
     * screen is in the foreground.
     */
    SurfaceHolder surfaceHolder;

    int port = 14556;

    //页面中的按钮
    @BindView(R.id.iBtn_of_video_pause)
    ImageButton iBtnOfVideoPause;
    @BindView(R.id.rl_of_video_control)
    RelativeLayout rlOfVideoControl;
    @BindView(R.id.iBtn_of_file)
    ImageButton iBtnOfFile;
    @BindView(R.id.iBtn_of_control_mode)
    ImageButton iBtnOfControlMode;
    @BindView(R.id.iBtn_of_follow_mode)
    ImageButton iBtnOfFollowMode;
    @BindView(R.id.iv_of_battery)
    ImageView ivOfBattery;
    @BindView(R.id.iBtn_of_fly_arrow)
    ImageButton iBtnOfFlyArrow;
    @BindView(R.id.iBtn_of_back_home)
    ImageButton iBtnOfBackHome;
    @BindView(R.id.iBtn_of_surround)
    ImageButton iBtnOfSurround;
    @BindView(R.id.iv_of_operation_guide)
    ImageView ivOfOperationGuide;
    @BindView(R.id.sb_of_rotate_radius)
    SeekBar sbOfRotateRadius;
    @BindView(R.id.iv_of_radius_value)
    ImageButton iBtnOfRotateArrow;
    @BindView(R.id.iv_of_radius_text)
    ImageView ivOfRadiusText;
    @BindView(R.id.rl_of_rotate_setting)
    RelativeLayout rlOfRotateSetting;
    @BindView(R.id.iBtn_of_setting)
    ImageButton iBtnOfSetting;
    @BindView(R.id.iBtn_of_camera)
    ImageButton iBtnOfCamera;
    @BindView(R.id.iBtn_of_video)
    ImageButton iBtnOfVideo;

    //关于相机的参数
    @BindView(R.id.iv_of_px)
    ImageView ivOfPx;
    @BindView(R.id.iv_of_fps)
    ImageView ivOfFps;
    @BindView(R.id.iv_of_white_balance)
    ImageView ivOfWhiteBalance;
    @BindView(R.id.iv_of_delay)
    ImageView ivOfDelay;

    @BindView(R.id.iBtn_of_take_photo)
    ImageButton iBtnOfTakePhoto;
    @BindView(R.id.tv_of_video_time)
    TextView tvOfVideoTime;
    @BindView(R.id.iv_of_wifi)
    ImageView ivOfWifi;
    @BindView(R.id.fl_of_content)
    FrameLayout flOfContent;
    @BindView(R.id.iBtn_of_help)
    ImageButton iBtnOfHelp;
    @BindView(R.id.myVideo)
    VideoView myVideo;
    //飞机当前飞行高度
    @BindView(R.id.tv_of_height)
    TextView tvOfHeight;
    //飞机与home点的水平距离
    @BindView(R.id.tv_of_far)
    TextView tvOfFar;
    //飞机当前状态
    @BindView(R.id.tv_of_plane_state)
    TextView tvOfPlaneState;
    /**
     * 网络连接
     */
    UdpControlClient udpControlApi;
    /**
     * Command link to the drone on TCP_PORT, used only when udpModle is false. The two camera
     * clients below serve the stream port and the control port.
     */
    TcpClient tcpSocketUtils;

    private TcpClient cameraTcpSocketUtils;
    //控制命令端口
    private TcpClient cameraControlTcpSocketUtils;
    WifiManager wifiManager;

    //无人机tcp端口
    public static final int TCP_PORT = 14558;
    //无人机udp端口
    public static final int UDP_PORT = 14559;
    //相机视频控制端口
    public static final int CAMERA_CONTROL_PORT = 16886;
    //相机视频流端口
    public static final int CAMERA_PORT = 16887;

    /**
     * Read once when the activity object is constructed, so a drone address changed in settings
     * applies only to a new instance of this screen. Every client and the RTSP URL are built from
     * it.
     */
    String ipAddr = AppSettings.getInstance().getDroneAddress();
    /**
     * When true, the camera stream starts as soon as the camera control link connects, and the
     * on-ground checks for photos, video and stream release are skipped. It changes only in
     * onResume when App.debug is set.
     */
    boolean cameraTest = false;
    //启动UDP命令发送
    boolean udpModle = true;
    //构建订阅
    Subscription homeSubscription;
    /**
     * Retry slots for repeated commands. Before a slot is reused, its previous subscription is
     * unsubscribed, and the matching reply in processData cancels it; for example "2001" cancels
     * takeOffSubscription and "9003" cancels ensureLandSubscription. Slots that get assigned are
     * also added to mSubscriptions, so onDestroy clears any still running.
     */
    Subscription landSubscription;
    Subscription takeOffSubscription;
    Subscription panoramicSubscription;
    Subscription surroundSubscription;
    Subscription bodySubscription;
    Subscription faceSubscription;
    Subscription followModeSubscription;
    Subscription getVersionSubscription;
    Subscription getSystemSubscription;
    Subscription videoSubscription;
    Subscription startSubscription;
    Subscription ensureLandSubscription;
    Subscription getFreeDiskSubscription;
    Subscription updateWifiSubscription;
    Subscription commonUdpSubscription;

    //接口调用的订阅管理
    CompositeSubscription mSubscriptions;

    /**
     * Request codes passed to dialogs and returned as the first element of callback's data.
     * CAMERA_SETTING, SURROUND_SETTING, COUNT_DOWN and TAKE_OFF_REQUEST are the ones callback
     * switches on, and their values (0, 1, 3, 200) are all distinct.
     */
    private static final int TAKE_OFF_REQUEST = 200;
    private static final int ENSURE_LAND_REQUEST = 201;
    private static final int SURROUND_REQUEST = 202;
    private static final int BACK_HOME_REQUEST = 203;
    private static final int ACCT_REQUEST = 204;
    private static final int CAMERA_SETTING = 0;
    private static final int SURROUND_SETTING = 1;
    private CountDownDialog countDownDialog;
    private boolean isShowSetting;
    private CameraSettingFragment cameraSettingFragment;
    private SlideControlFragment slideControlFragment;
    /**
     * Set by realTimePlay and cleared by realTimeFree. While it is true, a photo or video tap with
     * the camera link down re-sends the stream start command, and reconnect reopens the camera
     * stream link.
     */
    boolean realPlaying;
    /**
     * Set when the stream handler reports status 2 and cleared on each camera port connection
     * event. reconnect re-sends the resolution only when both this flag and realPlaying are set.
     */
    private boolean realPlayInterrupt;
    /**
     * Icon tables indexed directly by the stored camera settings: delay 0..10, resolution 0..2,
     * fps 0..9 and white balance 0..3. A stored index outside its range throws
     * ArrayIndexOutOfBoundsException in initView or in the setters.
     */
    private int[] delayArray = new int[]{
            R.mipmap.sz_s0, R.mipmap.sz_s1, R.mipmap.sz_s2, R.mipmap.sz_s3, R.mipmap.sz_s4,
            R.mipmap.sz_s5, R.mipmap.sz_s6, R.mipmap.sz_s7, R.mipmap.sz_s8, R.mipmap.sz_s9,
            R.mipmap.sz_s10};

    private int[] pxArray = new int[]{R.mipmap.px_p720, R.mipmap.px_p1080, R.mipmap.px_k4};
    private int[] fpsArray = new int[]{
            R.mipmap.sz_p1, R.mipmap.sz_p2, R.mipmap.sz_p3, R.mipmap.sz_p4, R.mipmap.sz_p5,
            R.mipmap.sz_p6, R.mipmap.sz_p7, R.mipmap.sz_p8, R.mipmap.sz_p9, R.mipmap.sz_p10};
    private int[] wbArray = new int[]{R.mipmap.ic_auto, R.mipmap.ic_sunny, R.mipmap.ic_cloudy, R.mipmap.ic_night};
    int[] wifiArray = new int[]{R.mipmap.icon_of_wifi0, R.mipmap.icon_of_wifi1, R.mipmap.icon_of_wifi2, R.mipmap.icon_of_wifi3};
    /**
     * Battery icons ordered from the band below minBattery up to full.
     */
    private int[] batteryArray = new int[]{
            R.mipmap.d_dianchi, R.mipmap.d_dianchi1, R.mipmap.d_dianchi2, R.mipmap.d_dianchi3,
            R.mipmap.d_dianchi4, R.mipmap.d_dianchi5, R.mipmap.d_dianchi6, R.mipmap.d_dianchi7,
            R.mipmap.d_dianchi8, R.mipmap.d_dianchi9, R.mipmap.d_dianchi10};

    /**
     * Builders kept across calls. ensureTakeOff, ensureBackHome and turnAcctMode set the message
     * and both buttons again before each create, while landDialog is built once and then reused.
     */
    AlertDialog.Builder takeOffBuilder;
    AlertDialog.Builder landBuilder;
    AlertDialog.Builder backHomeBuilder;
    AlertDialog.Builder turnAcctBuilder;
    AlertDialog landDialog;
    private CameraSettingDialog cameraSettingDialog;
    private AACTFragment aactFragment;

    /**
     * True while the slide joystick fragment is shown and false in the other mode. Land, take-off,
     * back-home, surround and both follow requests are refused with a toast while it is false.
     */
    private boolean slideControl = true;

    //检查wifi状态
    Handler mWifiStateHandler = new WifiStateHandler(this);
    /**
     * Current wifi strength state, starting at WIFI_RSSI. checkWifiSSID is posted to
     * mWifiStateHandler one second after each onResume and removed again in onPause.
     */
    int wifiState = WIFI_RSSI;
    private Runnable checkWifiSSID = new WifiMonitorRunnable(this);

    /**
     * Dialog listeners that each hold this activity, so their buttons can call back into the
     * methods here.
     */
    DialogInterface.OnClickListener ensureLandListener = new EnsureLandDialogListener1(this);
    DialogInterface.OnClickListener takeOffListener = new TakeOffDialogListener2(this);
    DialogInterface.OnClickListener backHomeListener = new BackHomeDialogListener(this);
    DialogInterface.OnClickListener acctModeListener = new ControlModeResetListener1(this);

    //每200毫秒发送一次的定时器
    Observable intervalObservable = Observable.interval(0L, 200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * Joystick listeners for the control fragments. The left one is given to both
     * SlideControlFragment and AACTFragment; the right one only to the slide fragment.
     */
    private OnMovedListener _listenerRight = new JoystickListener(this);
    private OnMovedListener ytJoystickListener = new ControlActivity2JoystickAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything touches them. The slide fragment is shown first and the
        // mode button selected, which is the state onClick treats as slide mode. Only the camera
        // control link is opened here; the drone links open in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);
        LogUtils.logErrorMessage("onCreate");

        mDroneAddr = new InetSocketAddress(ipAddr, port);
        showSlideControlFragment();
        iBtnOfControlMode.setSelected(true);

        flyDataBean = new FlyDataBean();

        initView();
        cameraControlTcpInit();

        // Created after the control link and the view setup. The guide flag is cleared at once, so
        // the overlay appears only on the first launch that finds it set.
        mSubscriptions = new CompositeSubscription();
        if (AppSettings.getInstance().isShowGuide()) {
            ivOfOperationGuide.setVisibility(View.VISIBLE);
            AppSettings.getInstance().setShowGuide(false);
        }
    }

    /**
     * Shows the stored camera settings as icons, using each stored index directly as an array
     * index. The state text reads as disconnected until the first status report replaces it.
     */
    private void initView() {
        //相机设置
        int delayIndex = AppSettings.getInstance().getCameraDelay();
        ivOfDelay.setImageResource(delayArray[delayIndex]);
        //分辨率
        int pxValue = AppSettings.getInstance().getCameraPx();
        ivOfPx.setImageResource(pxArray[pxValue]);
        //帧率
        int fpsIndex = AppSettings.getInstance().getCameraFps();
        ivOfFps.setImageResource(fpsArray[fpsIndex]);
        //白平衡
        int wbValue = AppSettings.getInstance().getCameraWb();
        ivOfWhiteBalance.setImageResource(wbArray[wbValue]);
        tvOfPlaneState.setText(getResources().getText(R.string.drone_disconnect_to_plane));
    }

    private void initControl() {
        // The UDP client is created once per activity, with its send interval set to
        // mSetpointTxIntervalMs (20 ms); later calls reuse it.
        if (udpControlApi == null) {
            udpControlApi = new UdpControlClient();
            udpControlApi.setSendInterval(mSetpointTxIntervalMs);
        }
    }

    private void udpConnect() {
        initControl();
        // ResetControlRunnable is started on its own thread only when the client is not connected,
        // so repeated onResume or reconnect calls skip it once the link is up.
        if (!udpControlApi.isConnected()) {
            new Thread(new ResetControlRunnable(this)).start();
        }
    }

    //<editor-fold desc="TCP连接">
    public void tcpConnect(TcpClient tcpSocketUtils) {
        // Connects only a client whose status is 0. Any other status, including 2, which this
        // class treats as ready, leaves the client as it is, so repeated calls do nothing more.
        if (tcpSocketUtils != null && tcpSocketUtils.getStatus() == 0) {
            tcpSocketUtils.connect();
        }
    }

    /**
     * Starts the given command thread if it is not running. A null argument is replaced by a new
     * thread set up with addr and port.
     */
    private void tcpInit(TcpCommandThread commandThread, String addr, int port) {
        if (commandThread == null) {
            commandThread = new TcpCommandThread();
            commandThread.setHost(addr);
            commandThread.setPort(port);
        }
        if (!commandThread.isRunning()) {
            commandThread.start();
        }
    }

    void cameraTcpInit() {
        // Creates the stream-port client on first use and connects it. The resulting CAMERA_PORT
        // connect event starts playback through cameraConnect.
        if (cameraTcpSocketUtils == null) {
            cameraTcpSocketUtils = new TcpClient(ipAddr, CAMERA_PORT);
        }
        tcpConnect(cameraTcpSocketUtils);
    }

    void cameraControlTcpInit() {
        if (cameraControlTcpSocketUtils == null) {
            cameraControlTcpSocketUtils = new TcpClient(ipAddr, CAMERA_CONTROL_PORT);
        }
        // The 4000 ms heartbeat is applied on every call, before the connect attempt.
        cameraControlTcpSocketUtils.setHeartbeatInterval(4000);
        tcpConnect(cameraControlTcpSocketUtils);
    }

    public void tcpInit() {
        if (tcpSocketUtils == null) {
            tcpSocketUtils = new TcpClient(ipAddr, TCP_PORT);
        }
        tcpConnect(tcpSocketUtils);
        // The heartbeat message is the same "8001" text that getPlaneInfo sends. It is set after
        // the connect request.
        tcpSocketUtils.setHeartbeatMessage("8001");
    }
    //</editor-fold>


    @Override
    protected void onResume() {
        // Settings are read here rather than in onCreate, so face-follow visibility, the photo
        // button style and the debug flags pick up changes saved while another screen was on top.
        // udpModle must be read before deciding whether to open the TCP drone link.
        super.onResume();

        if (NetworkUtil.isNetworkConnected(this)) {
            checkUpdate();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (App.debug) {
            udpModle = AppSettings.getInstance().isUdpMode();
            cameraTest = AppSettings.getInstance().isStartFpv();
        }
        /**
         * wifi状态
         */
        mWifiStateHandler.postDelayed(checkWifiSSID, 1000);

        if (!udpModle) {
            tcpInit();
        }
        udpConnect();

        // The holder callback is added here and removed in onPause. surfaceChanged then hands each
        // new surface to the stream handler.
        if (surfaceHolder == null) {
            surfaceHolder = surfaceVideo.getHolder();
        }
        surfaceHolder.addCallback(this);

        // Resumes a stream that onPause paused. The handler exists only after realTimePlay has
        // run.
        if (!cameraTest) {
            if (mStreamHandler != null) {
                mStreamHandler.play();
            }
        }

        if (AppSettings.getInstance().isFaceFollow()) {
            iBtnOfFollowMode.setVisibility(View.VISIBLE);
        } else {
            iBtnOfFollowMode.setVisibility(View.GONE);
        }
        if (AppSettings.getInstance().isPanoramicPhoto()) {
            iBtnOfTakePhoto.setBackgroundResource(R.drawable.selector_of_panoramic_photo);
        } else {
            iBtnOfTakePhoto.setBackgroundResource(R.drawable.selector_of_take_photo);
        }
    }

    @Override
    protected void onPause() {
        // Undoes onResume: the screen may sleep again, the stream is paused, the surface callback
        // is removed, and the pending wifi check is cancelled.
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mStreamHandler != null) {
            mStreamHandler.pause();
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        if (mWifiStateHandler != null && checkWifiSSID != null) {
            mWifiStateHandler.removeCallbacks(checkWifiSSID);
        }
    }

    /**
     * A selected video button means recording. Stop is sent at once. A start is refused with a
     * toast within 2 s of the last stop and ignored silently within 500 ms of the last start; a
     * tap 300 ms after a start sends nothing. The button and timer change only when the camera
     * replies.
     */
    private void videoShot(View view) {
        if (view.isSelected()) {
            //录像停止
            sendCameraData("st");
        } else {
            //录像开始
            if (System.currentTimeMillis() - lastStopRecording < 2000) {
                ToastUtils.showResource(R.string.record_quickly);

                return;
            }

            if (System.currentTimeMillis() - lastStartRecording < 500.0) {
                return;
            }

            sendCameraData("sr");
            lastStartRecording = System.currentTimeMillis();
        }
    }

    /**
     * Sends "1110,1" when the button is selected and "1110,-1" otherwise, retried through
     * syncFollowMode. The button's selection flips only when the "2110" reply arrives.
     */
    public void changeFollowMode() {
        String command;
        if (iBtnOfFollowMode.isSelected()) {
            command = "1110," + "1";
        } else {
            command = "1110," + "-1";
        }
        syncFollowMode(command);
    }

    private void changeSelectedState(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
    }

    @Override
    @OnClick({R.id.iBtn_of_control_mode, R.id.iBtn_of_follow_mode, R.id.iv_of_radius_value,
            R.id.iBtn_of_video_pause, R.id.iv_of_operation_guide, R.id.iBtn_of_surround, R.id.iBtn_of_help,
            R.id.iBtn_of_fly_arrow, R.id.iBtn_of_back_home, R.id.iBtn_of_setting, R.id.iBtn_of_camera,
            R.id.iBtn_of_take_photo, R.id.iBtn_of_video, R.id.iBtn_of_file})
    public void onClick(View view) {
        // Most actions check drone state first. droneStatus 0 together with flyStatus 4 is the
        // state that back-home, the control-mode switch, surround and follow require.
        switch (view.getId()) {
            case R.id.iBtn_of_fly_arrow:
                //起降操作
                if (view.isSelected()) {
                    // A selected arrow means airborne. Take-off is offered only when flyStatus is
                    // 1; any other status ignores the tap without a message. The confirmation
                    // returns through callback under TAKE_OFF_REQUEST.
                    if (slideControl) {
                        land();
                    } else {
                        ToastUtils.showResource(R.string.acct_mode_not_land);
                    }
                } else {
                    if (flyStatus == 1) {
                        if (slideControl) {
                            showMsgDialog(R.string.ensure_take_off, 0, TAKE_OFF_REQUEST, this);
                        } else {
                            ToastUtils.showResource(R.string.acct_mode_not_take_off);
                        }
                    }
                }
                break;
            case R.id.iBtn_of_back_home:
                if (droneStatus == 0) {
                    if (flyStatus == 4) {
                        if (slideControl) {
                            if (AppSettings.getInstance().isFaceFollow()) {
                                showAlertDialog(R.string.closed_face_follow_to_surround, null, new BackHomeConfirmListener2(this));
                            } else {
                                showAlertDialog(R.string.ensure_back_home, null, backHomeListener);
                            }
                        } else {
                            ToastUtils.showResource(R.string.acct_mode_not_back_home);
                        }
                    } else {
                        ToastUtils.showResource(R.string.can_not_execute_task);
                    }
                } else {
                    ToastUtils.showResource(R.string.plane_status_error);
                }

                break;
            // Polls for free disk space before opening settings. The "9013" reply stores the value
            // in App and stops the poll.
            case R.id.iBtn_of_setting:
                //进入设置界面前先获取剩余空间
                getFreeDisk();
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.iBtn_of_camera:
                //进入相机设置
                changeSelectedState(view);
                showCameraSettingDialog();
                break;
            case R.id.iBtn_of_file:
                startActivity(new Intent(this, FileManagerActivity.class));
                break;
            case R.id.iBtn_of_take_photo:
                // Status 2 is the only value treated as ready. When the camera link is not ready
                // but the stream was playing, the stream start command is re-sent over the control
                // link.
                if (cameraTcpSocketUtils == null || (cameraTcpSocketUtils.getStatus() != 2)) {
                    ToastUtils.showResource(R.string.camera_disconnect);
                    if (realPlaying) {
                        startQcamvid();
                    }
                } else {
                    if (!cameraTest) {
                        // Photos are refused while flyStatus is 1, 7 or 0. Because flyStatus
                        // starts at 0, this also holds before any status report.
                        if (flyStatus == 1 || flyStatus == 7 || flyStatus == 0) {
                            ToastUtils.showMessage(getResources().getString(R.string.take_photo_flying));
                            return;
                        }
                    }
                    takePicture();
                }
                break;
            case R.id.iBtn_of_video:
                if (cameraTcpSocketUtils == null || (cameraTcpSocketUtils.getStatus() != 2)) {
                    ToastUtils.showResource(R.string.camera_disconnect);
                    if (realPlaying) {
                        startQcamvid();
                    }
                } else {
                    if (!cameraTest) {
                        if (flyStatus == 1 || flyStatus == 7 || flyStatus == 0) {
                            ToastUtils.showMessage(getResources().getString(R.string.record_flying));
                            return;
                        }
                    }
                    videoShot(view);
                }
                break;
            case R.id.iBtn_of_control_mode:
                // A selected button means slide mode. Switching away needs droneStatus 0,
                // flyStatus 4 and a confirmation, and the button loses focus while the dialog is
                // open. Switching back to slide mode needs no checks.
                if (view.isSelected()) {
                    if (droneStatus == 0) {
                        if (flyStatus == 4) {
                            showAlertDialog(R.string.turn_acct_control_mode, new ControlModeFocusListener(this), acctModeListener);
                            iBtnOfControlMode.setFocusable(false);
                        } else {
                            ToastUtils.showResource(R.string.acct_mode_failed);
                        }
                    } else {
                        ToastUtils.showResource(R.string.plane_status_error);
                    }
                } else {
                    showSlideControlFragment();
                    view.setSelected(true);
                }

                break;
            case R.id.iv_of_radius_value:
                changeSelectedState(view);
                break;
            case R.id.iBtn_of_follow_mode:
                changeFollowMode();
                break;
            case R.id.iBtn_of_video_pause:
                LogUtils.logErrorMessage("pause----");
                break;
            case R.id.iv_of_operation_guide:
                ivOfOperationGuide.setVisibility(View.GONE);
                break;
            case R.id.iBtn_of_surround:
                // Selecting opens the surround settings dialog. Its result arrives in callback
                // under SURROUND_SETTING, which clears the selection.
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                    new SurroundFlySettingDialog(this, SURROUND_SETTING, this).show();
                }
                break;
            case R.id.iBtn_of_help:
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called after a "st:0" reply, a "sr:-3" reply or a camera stream disconnect. It records the
     * stop time that videoShot's 2 s guard reads.
     */
    public void stopVideoShot() {
        unsubscribeSubscription(videoSubscription);
        iBtnOfVideo.setSelected(false);
        rlOfVideoControl.setVisibility(View.GONE);
        recording = false;
        lastStopRecording = System.currentTimeMillis();
    }

    void ensureTakeOff(final View view) {
        // The builder is kept, and both buttons are set again each time, so every call shows a
        // freshly created dialog.
        if (takeOffBuilder == null) {
            takeOffBuilder = new AlertDialog.Builder(this);
        }
        takeOffBuilder.setMessage(R.string.ensure_take_off);
        takeOffBuilder.setNegativeButton(R.string.string_of_cancel, new DismissDialogListener1(this));
        takeOffBuilder.setPositiveButton(R.string.string_of_ok, new TakeOffDialogListener1(this));
        takeOffBuilder.create().show();
    }

    private void getFreeDisk() {
        // Any earlier poll is stopped before a new one starts from tick 0. The poll is added to
        // mSubscriptions so onDestroy can clear it.
        unsubscribeSubscription(getFreeDiskSubscription);
        getFreeDiskSubscription = intervalObservable
                .subscribe(new FreeDiskTickAction(this));
        mSubscriptions.add(getFreeDiskSubscription);
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }

    @Subscribe(tags = {
            @Tag("udp_commond_return")
    }, thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent event) {
        // Any reply marks the plane connected. Branch order matters: "swb" and "svs" are handled
        // first, and the stop test needs its colon because "start" also begins with "st". Fields
        // are read by index, so a reply missing the part after its separator throws while parsing.
        String commandResult = event.getData();
        App.getInstance().setConnectPlane(true);
        if (commandResult.startsWith("swb") || commandResult.startsWith("svs")) {
            processCameraData(commandResult);
        } else if (commandResult.startsWith("9001")) {
            // Each status report restarts the version polls from tick 0 until the matching reply
            // sets the flag.
            if (!getNewDroneVersion) {
                unsubscribeSubscription(getVersionSubscription);
                getVersionSubscription = intervalObservable.subscribe(new ControlActivity2VersionPoller(this));
                mSubscriptions.add(getVersionSubscription);
            }
            if (!getNewSystemVersion) {
                unsubscribeSubscription(getSystemSubscription);
                getSystemSubscription = intervalObservable.subscribe(new SystemVersionTickAction(this));
                mSubscriptions.add(getSystemSubscription);
            }
            StatusUpdateEvent statusUpdateEvent = new StatusUpdateEvent();
            float z = 0;
            float sonar = 0;
            // Fields after the first are key:value pairs.
            // "9001,battery_info:7.4,xyz_info:3:4:10,sonar_info:1.5,flight_state_info:4,drone_state:0"
            // gives battery 7.4, horizontal distance sqrt(9+16)=5, vertical distance 1.5 and
            // status 4. A field with too few parts returns at once, so nothing from that report is
            // shown.
            String[] subStrings = commandResult.split(",");
            for (int i = 1; i < subStrings.length; i++) {
                if (subStrings[i].startsWith("battery_info")) {
                    if (subStrings[i].split(":").length < 2) {
                        return;
                    }
                    statusUpdateEvent.setBattery(Float.parseFloat(subStrings[i]
                            .split(":")[1]));
                } else if (subStrings[i].startsWith("xyz_info")) {
                    String[] xyzInfo = subStrings[i].split(":");
                    if (xyzInfo.length < 4) {
                        return;
                    }
                    float x = Float.parseFloat(xyzInfo[1]);
                    float y = Float.parseFloat(xyzInfo[2]);
                    z = Float.parseFloat(xyzInfo[3]);
                    statusUpdateEvent.setHorizontalDistance((float) Math.sqrt(x * x + y * y));
                } else if (subStrings[i].startsWith("sonar_info")) {
                    if (subStrings[i].split(":").length < 2) {
                        return;
                    }
                    sonar = Float.parseFloat(subStrings[i]
                            .split(":")[1]);
                } else if (subStrings[i].startsWith("flight_state_info")) {
                    if (subStrings[i].split(":").length < 2) {
                        return;
                    }
                    statusUpdateEvent.setStatus(Integer.parseInt(subStrings[i].split(":")[1]));
                } else if (subStrings[i].startsWith("drone_state_error")) {
                    String[] allInfo = subStrings[i].split(":");
                    if (allInfo.length > 2) {
                        // The offset adds the lengths of the first two fields and the first
                        // colon. For example, "drone_state_error::10" is stored as ":10", the
                        // exact value updateFlyParameters treats as harmless on the ground. An
                        // error is only recorded when there are at least three colon-separated
                        // fields.
                        statusUpdateEvent.setDroneError(subStrings[i].substring(allInfo[0].length() + allInfo[1].length() + 1, subStrings[i].length()));
                    }
                } else if (subStrings[i].startsWith("drone_state")) {
                    String[] stateInfo = subStrings[i].split(":");
                    if (stateInfo.length < 2) {
                        return;
                    }
                    statusUpdateEvent.setDroneStatus(Integer.parseInt(stateInfo[1].trim()));
                }
            }
            // Sonar readings up to 2 are used as the height, and above that the z value is used;
            // in the example, a sonar of 3 would give 10. With no sonar_info field, sonar stays 0
            // and the vertical distance is 0.
            if (sonar <= 2) {
                statusUpdateEvent.setVerticalDistance(sonar);
            } else {
                statusUpdateEvent.setVerticalDistance(z);
            }
            updatePlaneInfo(statusUpdateEvent);
        } else if (commandResult.startsWith("start")) {
            String[] subs = commandResult.split(":");
            // A status of -1 shows a failure toast. Any other value schedules CameraTcpInitAction
            // two seconds later.
            int status = Integer.parseInt(subs[1]);
            if (status == -1) {
                ToastUtils.showResource(R.string.start_qcamvid_failed);
            } else {
                Observable.timer(2L, TimeUnit.SECONDS).subscribe(new CameraTcpInitAction(this));
            }

        } else if (commandResult.startsWith("st:")) {
            String[] subs = commandResult.split(":");
            int status = Integer.parseInt(subs[1]);
            if (status == 0) {
                stopVideoShot();

                // For resolution index 2, the last pxArray entry, a processing dialog is shown
                // after stopping.
                if (AppSettings.getInstance().getCameraPx() == 2) {
                    showDialog(this, R.string.video_of_4k_processing);
                }
            }
        } else if (commandResult.startsWith("sr")) {
            //录像开始
            String[] subs = commandResult.split(":");
            // A reply of 0 starts the timer and counts a video. -3 stops recording with a
            // low-space toast. -1 starts the timer only if one is not already running.
            if (Integer.parseInt(subs[1]) == 0) {
                startRecording();
                videoCount++;
            } else if (Integer.parseInt(subs[1]) == -3) {
                ToastUtils.showResource(R.string.disk_space_is_small);
                stopVideoShot();
            } else if (Integer.parseInt(subs[1]) == -1) {
                if (!recording) {
                    startRecording();
                }
            }

        } else if (commandResult.startsWith("cont")) {
            String[] subs = commandResult.split(":");
            // A reply of 0 plays the shutter sound unless muted and counts a picture. The photo
            // button is made clickable again on every outcome.
            if (Integer.parseInt(subs[1]) == 0) {
                if (!AppSettings.getInstance().isPhotoMute()) {
                    SoundUtils.playSound(0);
                }
                pictureCount++;
            } else if (Integer.parseInt(subs[1]) == -3) {
                ToastUtils.showResource(R.string.disk_space_is_small);
            } else {
                ToastUtils.showResource(R.string.take_photo_failed);
            }
            resumeClick(iBtnOfTakePhoto);
        } else if (commandResult.startsWith("9002")) {
            // Version replies stop their polls and set the flags, so status reports stop
            // restarting them. The value after the comma is stored only when present.
            unsubscribeSubscription(getVersionSubscription);
            getNewDroneVersion = true;
            String[] subs = commandResult.split(",");
            if (subs.length > 1) {
                AppSettings.getInstance().setSnavVersion(subs[1]);
            }
        } else if (commandResult.startsWith("9010")) {
            unsubscribeSubscription(getSystemSubscription);
            getNewSystemVersion = true;
            String[] subs = commandResult.split(",");
            if (subs.length > 1) {
                AppSettings.getInstance().setSystemVersion(subs[1]);
            }
        } else if (commandResult.startsWith("2001")) {
            // A take-off acknowledgement marks the arrow as airborne, stops the retry and asks the
            // camera to start the stream.
            iBtnOfFlyArrow.setSelected(true);
            if (takeOffSubscription != null && !takeOffSubscription.isUnsubscribed()) {
                takeOffSubscription.unsubscribe();
            }
            startQcamvid();
        } else if (commandResult.startsWith("2002")) {
            if (landSubscription != null && !landSubscription.isUnsubscribed()) {
                landSubscription.unsubscribe();
            }
        } else if (commandResult.startsWith("2003")) {
            if (homeSubscription != null && !homeSubscription.isUnsubscribed()) {
                homeSubscription.unsubscribe();
            }
        } else if (commandResult.startsWith("2004")) {
            if (surroundSubscription != null && !surroundSubscription.isUnsubscribed()) {
                surroundSubscription.unsubscribe();
            }
        } else if (commandResult.startsWith("2100")) {
            if (faceSubscription != null && !faceSubscription.isUnsubscribed()) {
                faceSubscription.unsubscribe();
            }
            // The follow replies also show or hide the follow button on "on" or "off"; any other
            // value leaves it unchanged.
            String[] subs = commandResult.split(",");
            if (subs.length > 1) {
                if (subs[1].equals("off")) {
                    iBtnOfFollowMode.setVisibility(View.GONE);
                } else if (subs[1].equals("on")) {
                    iBtnOfFollowMode.setVisibility(View.VISIBLE);
                }
            }
        } else if (commandResult.startsWith("2101")) {
            if (bodySubscription != null && !bodySubscription.isUnsubscribed()) {
                bodySubscription.unsubscribe();
            }
            String[] subs = commandResult.split(",");
            if (subs.length > 1) {
                if (subs[1].equals("off")) {
                    iBtnOfFollowMode.setVisibility(View.GONE);
                } else if (subs[1].equals("on")) {
                    iBtnOfFollowMode.setVisibility(View.VISIBLE);
                }
            }
        } else if (commandResult.startsWith("2110")) {
            unsubscribeSubscription(followModeSubscription);
            String[] subs = commandResult.split(",");
            if (subs.length > 1) {
                // A selected button sends 1 and is deselected when the reply echoes 1. Any other
                // number selects it.
                if (Integer.parseInt(subs[1]) == 1) {
                    iBtnOfFollowMode.setSelected(false);
                } else {
                    iBtnOfFollowMode.setSelected(true);
                }
            }
        } else if (commandResult.startsWith("8004")) {
            // An "8004" message asks for landing confirmation through ensureLandListener. The
            // "9003" reply later cancels ensureLandSubscription.
            showAlertDialog(R.string.ensure_land, null, ensureLandListener);
        } else if (commandResult.startsWith("2007")) {
            unsubscribeSubscription(panoramicSubscription);
            String[] subs = commandResult.split(",");
            if (subs.length > 1) {
                if (Integer.parseInt(subs[1]) == 1) {
                    ToastUtils.showResource(R.string.panoramic_photo_success);
                } else {
                    ToastUtils.showResource(R.string.panoramic_photo_failed);
                }
            }
        } else if (commandResult.startsWith("9013")) {
            unsubscribeSubscription(getFreeDiskSubscription);
            String[] subs = commandResult.split(",");
            // The free disk value is the third comma field. A reply with fewer fields still stops
            // the poll but leaves the stored value unchanged.
            if (subs.length > 2) {
                App.getInstance().setFreeDisk(subs[2]);
            }
        } else if (commandResult.startsWith("9003")) {
            unsubscribeSubscription(ensureLandSubscription);
        } else if (commandResult.startsWith("9101")) {
            ToastUtils.showResource(R.string.high_warning);
        }
    }

    /**
     * batteryWarning flips on every call, so while batteryLow is set the low-battery message
     * replaces resId on every other call. Four reports in a row show low-battery, normal,
     * low-battery, normal. The red colour is applied only on the calls that swap the text.
     */
    private int batteryLowWarning(int resId) {
        int id = resId;
        if (batteryLow && (batteryWarning)) {
            tvOfPlaneState.setTextColor(Color.RED);
            id = R.string.battery_is_low;
        }
        batteryWarning = !batteryWarning;
        return id;
    }

    /**
     * Sends the FPS_ARRAY entry at the stored fps index over the camera stream link.
     */
    public void executeTakePicture() {
        sendCameraSetting(AppSettings.getInstance().getCameraFps(), CameraSettingDialog.FPS_ARRAY);
    }

    private void takePicture() {
        // A stored delay of 0 sends at once. Otherwise the countdown dialog runs, and its
        // COUNT_DOWN_OK result in callback sends the command.
        int delay = AppSettings.getInstance().getCameraDelay();
        if (delay == 0) {
            executeTakePicture();
        } else {
            showCountDialog(delay);
        }
    }

    /**
     * Returns the position of the entry equal to the whole command, not just its prefix. Returns
     * -1 when the prefix differs or no entry matches.
     */
    private int getIndex(String command, String key, String[] array) {
        if (command.startsWith(key)) {
            for (int i = 0; i < array.length; i++) {
                String whiteBalance = array[i];
                if (whiteBalance.equals(command)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void processCameraData(String command) {
        // The status after the colon decides the outcome: 0 forwards the command part to
        // updateCameraSetting, and any other value is ignored. A command with no colon throws on
        // subs[1].
        String[] subs = command.split(":");
        command = subs[0];
        boolean isEnable = (Integer.parseInt(subs[1]) == 0 ? true : false);

        if (isEnable) {
            updateCameraSetting(new TcpCameraSettingEvent(command, isEnable));
        }
    }

    public void updateCameraSetting(TcpCameraSettingEvent event) {
        String command = event.getCommand();
        int index;
        // Only white-balance replies change the UI here; an "svs" reply reaches this method and
        // leaves everything unchanged.
        if (command.startsWith("swb")) {
            index = getIndex(command, "swb", CameraSettingDialog.WB_ARRAY);
            if (index != -1) {
                setWhiteBalance(index);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logInfo("Surface created: " + holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.logInfo("Surface changed to format " + format + " width "
                + width + " height " + height);
        // Passes the new surface to the stream handler that intiSurfaceView creates.
        mStreamHandler.surfaceInit(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logInfo("Surface destroyed");
    }

    @Subscribe(tags = {
            @Tag("wifi_update")
    }, thread = EventThread.MAIN_THREAD)
    public void updateWifi(WifiUpdateEvent event) {
        String name = event.getName();
        String psw = event.getPassword();
        // Name and password are joined with commas, so a comma inside either adds an extra field.
        // In UDP mode the command is sent once, and only when the client is connected.
        String command = "1025," + name + "," + psw;

        if (udpModle) {
            if (udpControlApi.isConnected()) {
                udpControlApi.sendCommand(command);
            } else {
                ToastUtils.showResource(R.string.drone_disconnect_to_plane);
            }
        } else {
            tcpSocketUtils.sendAsync(command);
        }
    }

    @Override
    public void changeToStatus(int status) {
        // Only status 2 is acted on. It marks the stream as interrupted, so reconnect re-sends the
        // resolution.
        switch (status) {
            case 2:
                realPlayInterrupt = true;
                LogUtils.logErrorMessage("realPlayInterrupt = " + realPlayInterrupt);
                break;
        }
    }

    //播放实时视频流
    private void realTimePlay() {
        // The first call creates and initialises the handler, waits one second on the io
        // scheduler, and then runs ControlActivity2StreamListener on the main thread. Later calls
        // only resume playback. realPlaying becomes true even when init failed.
        if (!gStreamHandlerInit) {
            intiSurfaceView();
            Observable.just(1)
                    .delay(1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ControlActivity2StreamListener(this));
            LogUtils.logErrorMessage("realTimePlay------intiSurfaceView");
        } else {
            mStreamHandler.play();
            LogUtils.logErrorMessage("realTimePlay----play");
        }
        LogUtils.logErrorMessage("realTimePlay");
        realPlaying = true;
    }

    /**
     * 释放实时传输
     */
    private void realTimeFree() {
        // Acts only while realPlaying is set, and clears the flag first, so a second call does
        // nothing. The camera is sent "exit" when its link is ready, then the handler is released
        // and the video surface hidden.
        if (realPlaying) {
            realPlaying = false;
            if (cameraTcpSocketUtils != null
                    && cameraTcpSocketUtils.getStatus() == 2) {
                cameraTcpSocketUtils.sendAsync("exit");
            }
            if (gStreamHandlerInit) {
                realTimePlayFree();
            }
            surfaceVideo.setVisibility(View.GONE);
        }
    }

    private void realTimePlayFree() {
        LogUtils.logErrorMessage("realTimeFree");
        // Pauses playback and hands the handler to StreamFinalizeTask on a separate thread.
        // Clearing gStreamHandlerInit makes the next realTimePlay build a new handler.
        if (mStreamHandler != null) {
            mStreamHandler.pause();
        }
        if (mStreamHandler != null) {
            StreamHandler streamHandler = mStreamHandler;
            Thread thread = new Thread(new StreamFinalizeTask(this, streamHandler));
            thread.start();
            gStreamHandlerInit = false;
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        // Code 0 carries version JSON. The server version is stored, and when compare of it
        // against the installed version name returns true, an update dialog is shown; otherwise
        // the drone package is checked through checkPlane. Code 3 logs the user out and opens
        // login. Any other code is ignored.
        String result = response.get().getData();
        if (response.get().getCode() == 0) {
            VersionBean version = JSON.parseObject(result, VersionBean.class);
            AppSettings.getInstance().setAppNewVersion(version.getVersion());
            boolean newVersion = compare(version.getVersion(), NetworkUtil.getVersionName(ControlActivity2.this));
            if (newVersion) {
                showAlertDialog(getResources().getString(R.string.version_update), version.getContent(),
                        new UpdateSnavConfirmListener(this), new PlaneUpdateLaunchListener(this)
                        , true);
            } else {
                checkPlane("update-snav.zip", AppSettings.getInstance().getSnavVersion());
            }
        } else if (response.get().getCode() == 3) {
            ToastUtils.showResource(R.string.offline);
            App.getInstance().logout();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void syncTime() {
        // Sends "time" followed by the 14-digit yyyyMMddHHmmss local time on the camera control
        // link, without checking the link's status. It runs when that link connects.
        String currentTime = DateUtils.formatCurrentTime("yyyyMMddHHmmss");
        StringBuilder sb = new StringBuilder();
        sb.append("time").append(currentTime);
        cameraControlTcpSocketUtils.sendAsync(sb.toString());
    }

    public void syncCameraSetting() {
        // Sends only the time, through syncTime.
        syncTime();
    }

    @Override
    public void callback(Object... data) {
        // data[0] is the request code and data[1] the dialog's result. Values are parsed from
        // toString, so a non-numeric entry throws NumberFormatException.
        switch (Integer.parseInt(data[0].toString())) {
            case CAMERA_SETTING:
                switch (Integer.parseInt(data[1].toString())) {
                    case CameraSettingDialog.CAMERA_SETTING_CANCEL:
                        iBtnOfCamera.setSelected(false);
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_DELAY:
                        setDelay(Integer.parseInt(data[2].toString().trim()));
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_FPS:
                        setFps(Integer.parseInt(data[2].toString().trim()));
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_WB:
                        // The current index is saved before sending, so sendCameraData can restore
                        // it if the camera link is down.
                        wbIndex = AppSettings.getInstance().getCameraWb();
                        sendCameraSetting(Integer.parseInt(data[2].toString().trim()),
                                CameraSettingDialog.WB_ARRAY);
                        break;
                    case CameraSettingDialog.CAMERA_SETTING_PX:
                        // Resolution cannot change while recording. The dialog is reset to the
                        // stored index, and the method returns before the camera button is
                        // deselected.
                        if (recording) {
                            ToastUtils.showResource(R.string.not_svs_recording);
                            if (cameraSettingDialog != null) {
                                cameraSettingDialog.setPx(AppSettings.getInstance().getCameraPx());
                            }
                            return;
                        }
                        pxIndex = AppSettings.getInstance().getCameraPx();
                        switchPx(Integer.parseInt(data[2].toString().trim()));
                        break;
                    default:
                        break;
                }
                iBtnOfCamera.setSelected(false);
                break;
            case SURROUND_SETTING:
                iBtnOfSurround.setSelected(false);
                // Only an OK result continues. data[2] is parsed as the float radius and data[3]
                // as the int direction, then passed straight to surround.
                if (Integer.parseInt(data[1].toString()) == SurroundFlySettingDialog.SURROUND_SETTING_OK) {
                    if (droneStatus == 0) {
                        if (flyStatus == 4) {
                            if (slideControl) {
                                if (AppSettings.getInstance().isFaceFollow()) {
                                    showAlertDialog(R.string.closed_face_follow_to_surround, null,
                                            new SurroundDialogListener(this, data));
                                } else {
                                    surround(Float.parseFloat(data[2].toString())
                                            , Integer.parseInt(data[3].toString()));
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
                if (Integer.parseInt(data[1].toString()) == CountDownDialog.COUNT_DOWN_OK) {
                    executeTakePicture();
                }
                break;
            case TAKE_OFF_REQUEST:
                if (Integer.parseInt(data[1].toString()) == ChooseDialog.SELECTED_OK) {
                    // A confirmed take-off is still refused while batteryLow is set.
                    if (batteryLow) {
                        ToastUtils.showResource(R.string.battery_is_low);
                        break;
                    }
                    takeOff();
                }
                break;
        }
    }

    @Subscribe(tags = {
            @Tag("face_follow")
    }, thread = EventThread.MAIN_THREAD)
    public void updateFollow(BooleanEvent event) {
        // The command is built from the stored setting, not from the event. On failure,
        // faceFollowFailed posts the opposite of that setting on "face_follow_fail". UDP mode
        // retries "1100,on" or "1100,off" until the "2100" reply. TCP mode sends once, and on a
        // down link it also restores the setting to the inverse of the event's value.
        if (slideControl) {
            String status = "";
            if (AppSettings.getInstance().isFaceFollow()) {
                if (droneStatus != 0 || flyStatus != 4) {
                    faceFollowFailed();
                    ToastUtils.showResource(R.string.plane_error_can_not_operation);
                    return;
                }
                status = status + "on";
            } else {
                status = status + "off";
            }
            String command = "1100," + status;
            if (udpModle) {
                unsubscribeSubscription(faceSubscription);
                faceSubscription = intervalObservable
                        .subscribe(new FaceTickAction(this, command));
                mSubscriptions.add(faceSubscription);
            } else {
                if (tcpSocketUtils == null || (tcpSocketUtils.getStatus() != 2)) {
                    faceFollowFailed();
                    ToastUtils.showMessage(getResources().getString(R.string.drone_disconnect_to_plane));
                    AppSettings.getInstance().setFaceFollow(!event.isFollow());
                } else {
                    tcpSocketUtils.send(command);
                }
            }
        } else {
            faceFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_face_follow);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending wifi checks and messages are dropped first. The stream listener is detached
        // before the stream is freed and the links are closed. mSubscriptions.clear unsubscribes
        // every poll and timer still running.
        mWifiStateHandler.removeCallbacksAndMessages(null);
        if (mStreamHandler != null) {
            mStreamHandler.setStatusChangeListener(null);
        }
        realTimeFree();
        LogUtils.logErrorMessage("realTimeFree onDestroy");
        udpDisconnect();
        if (!udpModle) {
            tcpDisconnect(tcpSocketUtils);
        }
        tcpDisconnect(cameraTcpSocketUtils);
        tcpDisconnect(cameraControlTcpSocketUtils);
        mSubscriptions.clear();
        LogUtils.logErrorMessage("onDestroy");
    }

    private void sendCameraSetting(int index, String[] array) {
        // index must lie within array, because array[index] is read directly.
        String command = array[index];
        sendCameraData(command);
    }

    private void udpDisconnect() {
        if (udpControlApi != null && udpControlApi.isConnected()) {
            udpControlApi.disconnect();
        }
    }

    public void tcpDisconnect(TcpClient tcpSocketUtils) {
        if (tcpSocketUtils != null && (tcpSocketUtils.getStatus() != 0
                || tcpSocketUtils.getStatus() != 1)) {
            // Closing runs NetSessionCloseTask on a new thread, so the caller does not wait on the
            // socket.
            Thread thread = new Thread(new NetSessionCloseTask(this, tcpSocketUtils));
            thread.start();
        }
    }

    final void disconnect() {
        // Closes every link and the stream and resets wifiState. realPlaying is left unchanged, so
        // reconnect can reopen the camera stream link.
        if (!udpModle) {
            tcpDisconnect(tcpSocketUtils);
        }
        tcpDisconnect(cameraTcpSocketUtils);
        tcpDisconnect(cameraControlTcpSocketUtils);
        udpDisconnect();
        realTimePlayFree();
        LogUtils.logErrorMessage("realTimeFree disconnect");
        wifiState = WIFI_RSSI;
    }

    final void reconnect() {
        // Reopens the links in the same order as startup. The resolution is re-sent only when the
        // camera stream link is already ready and the stream was interrupted while playing;
        // switchPx then frees the stream.
        if (!udpModle) {
            tcpInit();
        }
        if (realPlaying) {
            cameraTcpInit();
        }
        cameraControlTcpInit();
        udpConnect();
        if ((cameraTcpSocketUtils != null) && (cameraTcpSocketUtils.getStatus() == 2)) {
            if (realPlaying && realPlayInterrupt) {
                switchPx(AppSettings.getInstance().getCameraPx());
            }
        }
    }

    public void switchPx(int index) {
        // Updates the icon and stored setting before sending, then frees the stream, so the next
        // realTimePlay builds a new handler.
        setPx(index);
        sendCameraSetting(index, CameraSettingDialog.PX_ARRAY);
        realTimePlayFree();
    }

    public void checkPlane(String name, String version) {
        // The version check runs on its own thread with the stored version and the package name.
        VersionCheckTask versionCheckTask = new VersionCheckTask(this, version, name);
        new Thread(versionCheckTask).start();
    }

    public void bodyFollowFailed() {
        // The posted value is the inverse of the current setting.
        followFailed("body_follow_fail", !AppSettings.getInstance().isBodyFollow());
    }

    public void faceFollowFailed() {
        followFailed("face_follow_fail", !AppSettings.getInstance().isFaceFollow());
    }

    @Override
    public void unsubscribeSubscription(Subscription subscription) {
        // Null-safe and can be repeated, so callers can pass slots that were never assigned.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void followFailed(String rxBusTag, boolean follow) {
        // Posts a fresh event on the given bus tag carrying the follow value.
        BooleanEvent booleanEvent = new BooleanEvent();
        booleanEvent.setFollow(follow);
        RxBus.get().post(rxBusTag, booleanEvent);
    }

    final void surround(float radius, int direction) {
        StringBuilder sb = new StringBuilder();
        // For example, radius 5.0 and direction 1 give "1004,5.0,1".
        sb.append("1004").append(",").append(radius).append(",").append(direction);
        String command = sb.toString();
        // TCP mode sends once. UDP mode retries on its own 200 ms interval until the "2004" reply
        // unsubscribes it.
        if (!udpModle) {
            tcpSocketUtils.send(command);
        } else {
            unsubscribeSubscription(surroundSubscription);
            surroundSubscription = Observable.interval(0L, 200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SurroundTickAction(this, command));
            mSubscriptions.add(surroundSubscription);
        }
    }

    void ensureBackHome() {
        // Same reuse pattern as ensureTakeOff: the builder is kept and its message and buttons are
        // set again each call.
        if (backHomeBuilder == null) {
            backHomeBuilder = new AlertDialog.Builder(this);
        }
        backHomeBuilder.setMessage(R.string.ensure_back_home);
        backHomeBuilder.setNegativeButton(R.string.string_of_cancel, new DismissDialogListener3(this));
        backHomeBuilder.setPositiveButton(R.string.string_of_ok, new HomePollingClickListener(this));
        backHomeBuilder.create().show();
    }

    void turnAcctMode(View view) {
        if (turnAcctBuilder == null) {
            turnAcctBuilder = new AlertDialog.Builder(this);
        }
        turnAcctBuilder.setMessage(R.string.turn_acct_control_mode);
        turnAcctBuilder.setNegativeButton(R.string.string_of_cancel, new DismissFocusListener(this));
        turnAcctBuilder.setPositiveButton(R.string.string_of_ok, new ControlModeResetListener2(this, view));
        turnAcctBuilder.create().show();
    }

    boolean batteryWarning;

    @Subscribe(tags = {
            @Tag("tcp_connect_state_update")
    }, thread = EventThread.MAIN_THREAD)
    public void cameraConnect(TcpConnectStatusEvent event) {
        // Events are routed by port. A drone link connect starts the version poll in UDP mode or
        // sends "8002" in TCP mode, and a drop shows the disconnected text.
        switch (event.getPort()) {
            case TCP_PORT:
            case UDP_PORT:
                if (event.getStatus()) {
                    if (udpModle) {
                        unsubscribeSubscription(getVersionSubscription);
                        getVersionSubscription = intervalObservable
                                .subscribe(new VersionTickAction(this));
                        mSubscriptions.add(getVersionSubscription);
                    } else {
                        tcpSocketUtils.sendAsync("8002");
                    }
                } else {
                    tvOfPlaneState.setText(getResources().getText(R.string.drone_disconnect_to_plane));
                }
                break;
            case CAMERA_CONTROL_PORT:
                // When the control link connects, the camera clock is synced, both version flags
                // are cleared so status reports poll versions again, the plane is marked
                // connected, and the SFTP runnable starts if SFTP is not connected. On a drop the
                // plane is marked disconnected and the other runnable starts if SFTP is connected.
                if (event.getStatus()) {
                    syncTime();
                    if (cameraTest) {
                        startQcamvid();
                    }
                    getNewDroneVersion = false;
                    getNewSystemVersion = false;
                    App.getInstance().setConnectPlane(true);

                    if (!SftpManager.getInstance().isConnected()) {
                        new Thread(new ConnectDisconnectRunnable(this)).start();
                    }
                } else {
                    App.getInstance().setConnectPlane(false);
                    if (SftpManager.getInstance().isConnected()) {
                        new Thread(new ConnectReconnectRunnable(this)).start();
                    }
                }
                break;
            case CAMERA_PORT:
                // The stream port connecting starts playback, dismisses any dialog and syncs the
                // time. Dropping stops the recording UI and frees the stream. In both cases
                // realPlayInterrupt is cleared.
                if (event.getStatus()) {
                    realTimePlay();
                    dismissDialog();
                    syncCameraSetting();
                } else {
                    stopVideoShot();
                    realTimePlayFree();
                }
                LogUtils.logErrorMessage("camera tcp connect : " + event.getStatus());
                realPlayInterrupt = false;
                break;
        }
    }

    /**
     * Passed to StreamHandler.init as its buffer size.
     */
    private static final int BUFFER_SIZE = 11520;

    private void intiSurfaceView() {
        mStreamHandler = new StreamHandler(this, this);
        mStreamHandler.setStatusChangeListener(this);
        gStreamHandlerInit = mStreamHandler.init(this, "rtsp://" + ipAddr + "/fpvview", BUFFER_SIZE, null, null);
        LogUtils.logErrorMessage("mStreamHandler init = " + gStreamHandlerInit);
    }

    /**
     * UDP发送定时命令
     */
    @Override
    public void sendIntervalUdp(Long timer, final String command, Subscription subscription) {
        // If the caller passes the tick number of the 200 ms interval, sending stops after tick
        // 16, about 3.2 s in and up to 17 sends. A link that is down shows a toast and stops the
        // subscription at once.
        if (udpControlApi.isConnected()) {
            udpControlApi.sendCommand(command);
        } else {
            ToastUtils.showResource(R.string.drone_disconnect_to_plane);
            unsubscribeSubscription(subscription);
        }
        if (timer > 15) {
            unsubscribeSubscription(subscription);
        }
        LogUtils.logErrorMessage("along = " + timer);
    }

    public void syncFollowMode(String command) {
        // Any earlier follow-mode retry is stopped before the new command starts retrying; the
        // "2110" reply stops it.
        unsubscribeSubscription(followModeSubscription);
        followModeSubscription = intervalObservable
                .subscribe(new FollowModeTickSubscriber(this, command));
        mSubscriptions.add(followModeSubscription);
    }

    /**
     * Reset to TIME_COUNT on every status report.
     */
    int timeCount = TIME_COUNT;

    /**
     * 飞机信息更新.
     *
     * @param event 飞机状态参数.
     */
    public void updatePlaneInfo(StatusUpdateEvent event) {

        // The battery icon is drawn before flyStatus is updated, so this report's bands come from
        // the previous status. The red warnings run after updateFlyParameters and override its
        // text: 7.1 V at 20 m shows the battery warning, 6.8 V at 10 m shows the emergency text,
        // and 6.8 V at 20 m shows the warning because the first test wins.
        timeCount = TIME_COUNT;

        float curDroneBattery = event.getBattery();
        updateBatteryView(curDroneBattery);
        droneStatus = event.getDroneStatus();
        flyStatus = event.getStatus();
        updateFlyParameters(event);
        if (curDroneBattery < 7.2 && event.getVerticalDistance() > 15) {
            tvOfPlaneState.setText(R.string.plane_battery_waring);
            tvOfPlaneState.setTextColor(Color.RED);
        } else if (curDroneBattery < 6.9 && event.getVerticalDistance() > 5) {
            tvOfPlaneState.setText(R.string.emergency_land);
            tvOfPlaneState.setTextColor(Color.RED);
        }
    }

    private void updateFlyParameters(StatusUpdateEvent event) {
        // Heights and distances show two decimals. The state text colour is reset on each report,
        // so red stays only when a later step sets it again.
        DecimalFormat df = new DecimalFormat("0.00");
        float height = event.getVerticalDistance();
        tvOfHeight.setText(df.format(height));
        float horizontal = event.getHorizontalDistance();
        tvOfFar.setText(df.format(horizontal));
        tvOfPlaneState.setTextColor(ContextCompat.getColor(ControlActivity2.this, R.color.color_of_plane_state));
        int resId;
        flyStatus = event.getStatus();

        // lastZ keeps the highest height rounded to hundredths. maxDistanse adds the change in
        // distance from home between reports, not the path flown: readings of 3, 5 and then 4 m
        // add 3, 2 and 1 for a total of 6.
        if (lastZ < Math.round(height * 100) / 100f) {
            lastZ = Math.round(height * 100) / 100f;
        }
        maxDistanse += Math.abs(lastDistanse - event.getHorizontalDistance());
        lastDistanse = event.getHorizontalDistance();

        switch (flyStatus) {
            case 1:
                // A status 1 report with takeOffTime set means a flight has ended, so it is saved
                // once. In cameraTest mode the method returns here before the state text or errors
                // are shown, and the stream keeps running.
                if (takeOffTime > 0) {
                    landTime = System.currentTimeMillis();
                    saveFlyData();
                }
                tvOfHeight.setText("0.0");

                udpControlApi.stopControlSend();
                iBtnOfFlyArrow.setSelected(false);
                resId = R.string.ready_to_fly;
                resId = batteryLowWarning(resId);
                if (cameraTest) {
                    return;
                }
                realTimeFree();
                LogUtils.logErrorMessage("realTimeFree ON_GROUND");
                break;
            case 2:
                udpControlApi.startControlSend();
                // takeOffTime is overwritten on every status 2 or 3 report, so the saved duration
                // runs from the last such report.
                takeOffTime = System.currentTimeMillis();
                iBtnOfFlyArrow.setSelected(true);
                resId = R.string.take_off;
                resId = batteryLowWarning(resId);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            case 3:
                udpControlApi.startControlSend();
                takeOffTime = System.currentTimeMillis();
                iBtnOfFlyArrow.setSelected(true);
                resId = R.string.take_off;
                resId = batteryLowWarning(resId);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            case 4:
            case 6:
                udpControlApi.startControlSend();
                iBtnOfFlyArrow.setSelected(true);
                resId = R.string.flying;
                resId = batteryLowWarning(resId);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            case 5:
                udpControlApi.startControlSend();
                iBtnOfFlyArrow.setSelected(true);
                resId = R.string.landing;
                resId = batteryLowWarning(resId);
                if (!realPlaying) {
                    startQcamvid();
                }
                break;
            // Clears batteryLow, so it no longer blocks take-off until the next reading sets it
            // again.
            case 7:
                //无人机断开连接
                udpControlApi.stopControlSend();
                iBtnOfFlyArrow.setSelected(false);
                batteryLow = false;
                tvOfPlaneState.setTextColor(ContextCompat.getColor(ControlActivity2.this, R.color.white));
                resId = R.string.drone_disconnect_to_plane;
                LogUtils.logErrorMessage("realTimeFree DISCONNECT");
                break;
            default:
                // An unknown status leaves the state text as it was.
                resId = 0;
                break;
        }

        // State text is shown only when droneStatus is 0. A drone error replaces it in red, except
        // in the on-ground case, which shows the normal state text instead.
        if (droneStatus == 0 && resId != 0) {
            tvOfPlaneState.setText(resId);
        }
        if (!TextUtils.isEmpty(event.getDroneError())) {
            if (flyStatus == 1 && event.getDroneError().equals(":10")) {
                tvOfPlaneState.setText(resId);
            } else {
                tvOfPlaneState.setText(String.format(getResources().getString(R.string.plane_error),
                        event.getDroneError()));
                tvOfPlaneState.setTextColor(Color.RED);
            }
        }
    }

    //保存本次飞行数据，同一天的数据累加
    private void saveFlyData() {
        // Totals are merged into one fly_data row per yyyyMMdd date of takeOffTime: duration,
        // distance, photos and videos are summed, and height keeps the larger value. A stored
        // 600000 ms plus a 120000 ms flight stores 720000. A first flight of the day inserts a
        // row; an insert error is logged with row id 0.
        flyDataBean.setFly_date(Integer.parseInt(DateUtils.formatDate(new java.util.Date(takeOffTime), "yyyyMMdd")));
        flyDataBean.setFly_distance((int) maxDistanse);
        flyDataBean.setFly_duration(landTime - takeOffTime);
        flyDataBean.setFly_pic(pictureCount);
        flyDataBean.setFly_video(videoCount);
        flyDataBean.setFly_height((int) lastZ);
        FollowDatabaseHelper databaseHelper = new FollowDatabaseHelper(App.getInstance());
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery("select * from fly_data where date = ?",
                new String[]{String.valueOf(flyDataBean.getFly_date())});
        if (cursor.moveToFirst()) {
            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            int pictures = cursor.getInt(cursor.getColumnIndex("pictures"));
            int videos = cursor.getInt(cursor.getColumnIndex("videos"));
            int storedHeight = cursor.getInt(cursor.getColumnIndex("height"));
            long distance = cursor.getLong(cursor.getColumnIndex("distance"));
            if (storedHeight > flyDataBean.getFly_height()) {
                flyDataBean.setFly_height(storedHeight);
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
            LogUtils.logErrorMessage("cursor id = " + writableDatabase.update("fly_data", values,
                    "date = ?", new String[]{String.valueOf(flyDataBean.getFly_date())}));
        } else {
            ContentValues values = new ContentValues();
            values.put("date", flyDataBean.getFly_date());
            values.put("duration", flyDataBean.getFly_duration());
            values.put("pictures", flyDataBean.getFly_pic());
            values.put("videos", flyDataBean.getFly_video());
            values.put("height", flyDataBean.getFly_height());
            values.put("distance", flyDataBean.getFly_distance());
            long rowId = 0L;
            try {
                rowId = writableDatabase.insertOrThrow("fly_data", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logErrorMessage("cursor id = " + rowId);
        }
        // Counters are reset after saving, so the next flight starts from zero and a later status
        // 1 report does not save again.
        cursor.close();
        writableDatabase.close();
        databaseHelper.close();
        takeOffTime = 0L;
        pictureCount = 0;
        videoCount = 0;
        lastZ = 0.0F;
        lastDistanse = 0.0F;
        maxDistanse = 0.0F;
    }

    /**
     * Undoes setUnClick. processData re-enables the photo button after every "cont" reply.
     */
    public void resumeClick(View view) {//view是被点击的按钮
        view.setFocusable(true);
        view.setClickable(true);
    }

    public void setUnClick(final View view) {
        view.setFocusable(false);
        view.setClickable(false);
    }

    public void sendCameraData(String command) {
        // Sends only when the camera stream link reports status 2. Otherwise, when the settings
        // dialog exists, a resolution or white-balance command reverts the icon, stored setting
        // and dialog to pxIndex or wbIndex. Other commands are dropped with a toast.
        if (cameraTcpSocketUtils == null
                || (cameraTcpSocketUtils.getStatus() != 2)) {
            ToastUtils.showResource(R.string.camera_disconnect);
            if (command.startsWith("svs")) {
                if (cameraSettingDialog != null) {
                    cameraSettingDialog.setPx(pxIndex);
                    setPx(pxIndex);
                }
            } else if (command.startsWith("swb")) {
                if (cameraSettingDialog != null) {
                    cameraSettingDialog.setWb(wbIndex);
                    setWhiteBalance(wbIndex);
                }
            }
        } else {
            cameraTcpSocketUtils.sendAsync(command);
        }
    }

    private void showCameraSetting() {
        // Toggles the settings fragment in fl_of_content; isShowSetting records which state was
        // last applied.
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        if (isShowSetting) {
            if (cameraSettingFragment != null) {
                beginTransaction.remove(cameraSettingFragment).commit();
            } else {
                LogUtils.logInfo("cameraSettingFragment is null");
            }
            isShowSetting = false;
        } else {
            if (cameraSettingFragment == null) {
                cameraSettingFragment = CameraSettingFragment.newInstance(new Bundle());
            }
            beginTransaction.replace(R.id.fl_of_content, cameraSettingFragment).commit();
            isShowSetting = true;
        }
    }

    private void showSlideControlFragment() {
        // The fragment is added rather than replaced, and AACTFragment is removed by tag when one
        // has been created. slideControl is set after the commit.
        if (slideControlFragment == null) {
            slideControlFragment = new SlideControlFragment();
        }
        slideControlFragment.setRightListener(_listenerRight);
        slideControlFragment.setLeftJoystickListenter(ytJoystickListener);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .add(R.id.fl_of_content, slideControlFragment, "slideControlFragment");
        if (aactFragment != null) {
            transaction.remove(fragmentManager.findFragmentByTag("aactFragment"));
        }
        transaction.commit();
        slideControl = true;
    }

    final void removeSlideControlFragment() {
        // Mirror of showSlideControlFragment: AACTFragment is added, the slide fragment is removed
        // when it is found by tag, and slideControl becomes false.
        FragmentManager fragmentManager = getFragmentManager();
        if (aactFragment == null) {
            aactFragment = new AACTFragment();
        }
        aactFragment.setJoystickMovedListener(ytJoystickListener);
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .add(R.id.fl_of_content, aactFragment, "aactFragment");
        if (slideControlFragment != null && fragmentManager.findFragmentByTag("slideControlFragment") != null) {
            transaction.remove(fragmentManager.findFragmentByTag("slideControlFragment"));
        }
        transaction.commit();
        slideControl = false;
    }

    void ensureLand() {
        // The dialog is built once and reused. A request while it is already showing returns, so
        // it is never stacked, and it cannot be dismissed by touching outside.
        if (landDialog == null) {
            if (landBuilder == null) {
                landBuilder = new AlertDialog.Builder(this);
            }
            landBuilder.setMessage(R.string.ensure_land);
            landBuilder.setNegativeButton(R.string.string_of_cancel, new DismissDialogListener22(this));
            landBuilder.setPositiveButton(R.string.string_of_ok, new EnsureLandDialogListener2(this));
            landDialog = landBuilder.create();
        } else if (landDialog.isShowing()) {
            return;
        }

        landDialog.setCanceledOnTouchOutside(false);
        landDialog.show();
    }

    public void startQcamvid() {
        // Stored indices 0 and 2 are swapped and 1 passes through unchanged, so the camera's
        // resolution numbering runs opposite to pxArray. The command is sent only when the control
        // link is ready; otherwise nothing is sent.
        int px = AppSettings.getInstance().getCameraPx();
        if (px == 0) {
            px = 2;
        } else if (px == 2) {
            px = 0;
        }
        int saveToSd = 0;
        if (AppSettings.getInstance().isSaveToSd()) {
            saveToSd = 1;
        }
        // The digits are joined with no separators, so each must be a single digit. For example,
        // px index 0, white balance 1 and SD saving on give "start211".
        String command = "start" + px + AppSettings.getInstance().getCameraWb() + saveToSd;
        if (cameraControlTcpSocketUtils != null
                && cameraControlTcpSocketUtils.getStatus() == 2) {
            cameraControlTcpSocketUtils.sendAsync(command);
        }
    }

    public void setFps(int index) {
        // setFps and setDelay change only the icon, while setPx and setWhiteBalance also store the
        // index in settings.
        ivOfFps.setImageResource(fpsArray[index]);
    }

    public void setDelay(int index) {
        ivOfDelay.setImageResource(delayArray[index]);
    }

    public void setPx(int index) {
        ivOfPx.setImageResource(pxArray[index]);
        AppSettings.getInstance().setCameraPx(index);
    }

    public void setWhiteBalance(int index) {
        ivOfWhiteBalance.setImageResource(wbArray[index]);
        AppSettings.getInstance().setCameraWb(index);
    }

    public void setRoll(int input) {
        // Input is negated unless isPlaneDirection is set, then scaled by the roll sensitivity and
        // truncated toward zero. Input 100 with sensitivity 0.55 gives 55, or -55 when negated.
        if (!AppSettings.getInstance().isPlaneDirection()) {
            input = -input;
        }
        LogUtils.logVerbose("roll: " + input);
        float roll = input * AppSettings.getInstance().getControlRollSensitivity();
        udpControlApi.setRoll((int) (roll));
    }

    public void setPitch(int input) {
        if (!AppSettings.getInstance().isPlaneDirection()) {
            input = -input;
        }
        LogUtils.logVerbose("pitch: " + input);
        float pitch = input * AppSettings.getInstance().getControlPitchSensitivity();
        udpControlApi.setPitch((int) (pitch));
    }

    /**
     * Yaw is never negated, only scaled and truncated.
     */
    public void setYaw(int input) {
        LogUtils.logVerbose("yaw: " + input);
        float yaw = input * AppSettings.getInstance().getControlYawSensitivity();
        udpControlApi.setYaw((int) (yaw));
    }

    public void setThrust(int input) {
        // Throttle is passed through without scaling.
        udpControlApi.setThrottle(input);
    }

    final void takeOff() {
        // Setpoint sending starts before the command is issued. In UDP mode the command is retried
        // until "2001" cancels it.
        udpControlApi.startControlSend();
        if (udpModle) {
            unsubscribeSubscription(takeOffSubscription);
            takeOffSubscription = intervalObservable
                    .subscribe(new TakeOffTickAction(this));
            mSubscriptions.add(takeOffSubscription);
        } else {
            tcpSocketUtils.send("1001");
        }
        LogUtils.logErrorMessage("takeoff");
    }

    private void land() {
        // UDP mode first turns off body and face follow through closeFollow, then retries until
        // the "2002" reply. TCP mode sends once and leaves follow unchanged.
        if (udpModle) {
            closeFollow();
            unsubscribeSubscription(landSubscription);
            landSubscription = intervalObservable
                    .subscribe(new LandTickAction(this));
            mSubscriptions.add(landSubscription);
        } else {
            tcpSocketUtils.send("1002");
        }
        LogUtils.logErrorMessage("land");
    }

    public void backHome() {
        // Always retried on the UDP interval, even in TCP mode, until "2003" arrives.
        unsubscribeSubscription(homeSubscription);
        homeSubscription = intervalObservable
                .subscribe(new HomeTickAction1(this));
        mSubscriptions.add(homeSubscription);
    }

    private void playVideo() {
        // Plays the same RTSP URL as the stream handler through the VideoView.
        Uri uri = Uri.parse("rtsp://" + ipAddr + "/fpvview");
        myVideo.setVideoURI(uri);
        myVideo.start();
    }

    public void getPlaneInfo() {
        // In TCP mode the request is sent only when the link reports status 2; in UDP mode it is
        // sent without a check.
        if (udpModle) {
            udpControlApi.sendCommand("8001");
        } else {
            if (tcpSocketUtils.getStatus() == 2) {
                tcpSocketUtils.sendAsync("8001");
            }
        }
    }

    //<editor-fold desc="订阅回调">
    //判断电压应该显示电量图标的哪一种状态
    private void updateBatteryView(float curDroneBattery) {
        // Bands depend on flyStatus: 7 to 8 V on status 1 and 6.5 to 7.5 V otherwise, cut into
        // steps of a ninth of the range. On the ground, 7.5 V lies above 7.44 (step 4) but below
        // 7.56 (step 5), giving icon 5. 7.25 V gives icon 3 and sets batteryLow, as every icon
        // below 4 does.
        int batteryIndex = 0;
        if (flyStatus == 1) {
            maxBattery = 8;
            minBattery = 7;
        } else {
            maxBattery = 7.5f;
            minBattery = 6.5f;
        }

        if (curDroneBattery >= maxBattery) {
            batteryIndex = 10;
            batteryLow = false;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9 * 8) {
            batteryIndex = 9;
            batteryLow = false;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9 * 7) {
            batteryIndex = 8;
            batteryLow = false;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9 * 6) {
            batteryIndex = 7;
            batteryLow = false;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9 * 5) {
            batteryIndex = 6;
            batteryLow = false;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9 * 4) {
            batteryIndex = 5;
            batteryLow = false;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9 * 3) {
            batteryIndex = 4;
            batteryLow = false;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9 * 2) {
            batteryIndex = 3;
            batteryLow = true;
        } else if (curDroneBattery >= minBattery + (maxBattery - minBattery) / 9) {
            batteryIndex = 2;
            batteryLow = true;
        } else if (curDroneBattery >= minBattery) {
            batteryIndex = 1;
            batteryLow = true;
        } else {
            batteryIndex = 0;
            batteryLow = true;
        }

        // batteryIndex always ends in 0..10, matching the eleven entries of batteryArray.
        ivOfBattery.setBackgroundResource(batteryArray[batteryIndex]);
    }

    final void closeFollow() {
        // Clears each follow setting that is on and calls its handler directly, so the handler
        // reads the cleared setting and sends the "off" command.
        BooleanEvent booleanEvent = new BooleanEvent();
        booleanEvent.setFollow(false);
        if (AppSettings.getInstance().isBodyFollow()) {
            AppSettings.getInstance().setBodyFollow(false);
            updateBodyFollow(booleanEvent);
        }
        if (AppSettings.getInstance().isFaceFollow()) {
            AppSettings.getInstance().setFaceFollow(false);
            updateFollow(booleanEvent);
        }
    }

    @Subscribe(tags = {
            @Tag("body_follow")
    }, thread = EventThread.MAIN_THREAD)
    public void updateBodyFollow(BooleanEvent event) {
        // Same flow as updateFollow, using "1101" and the "2101" reply. The ready check is
        // droneStatus 0 with flyStatus 4.
        if (slideControl) {
            String followState = "";
            if (AppSettings.getInstance().isBodyFollow()) {
                if (droneStatus == 0 && flyStatus == 4) {
                    followState = followState + "on";
                } else {
                    bodyFollowFailed();
                    ToastUtils.showResource(R.string.plane_error_can_not_operation);
                    return;
                }
            } else {
                followState = followState + "off";
            }
            String command = "1101," + followState;
            if (udpModle) {
                unsubscribeSubscription(bodySubscription);
                bodySubscription = intervalObservable.subscribe(new BodyTickAction(this, command));
                mSubscriptions.add(bodySubscription);
            } else {
                if (tcpSocketUtils != null && tcpSocketUtils.getStatus() == 2) {
                    tcpSocketUtils.send("1101," + followState);
                } else {
                    bodyFollowFailed();
                    ToastUtils.showMessage(getResources().getString(R.string.drone_disconnect_to_plane));
                    AppSettings.getInstance().setBodyFollow(!event.isFollow());
                }
            }
        } else {
            bodyFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_body_follow);
        }
    }

    @Subscribe(tags = {
            @Tag("udp_command")
    }, thread = EventThread.MAIN_THREAD)
    public void sendUdp(UdpCommandEvent event) {
        // Forwards non-empty commands only when the client exists and is connected; otherwise the
        // command is dropped without a message.
        if (!TextUtils.isEmpty(event.getCommand()) && udpControlApi != null) {
            if (udpControlApi.isConnected()) {
                udpControlApi.sendCommand(event.getCommand());
            }
        }
    }

    /**
     * 视频计时
     * 通过rxjava实现
     */
    private void startRecording() {
        //录像开始
        recording = true;
        // A one-second ticker starting at zero drives VideoTimeSubscriber. It is not cancelled
        // here, which is why the "-1" reply calls this only when not recording. stopVideoShot
        // cancels it.
        iBtnOfVideo.setSelected(true);
        tvOfVideoTime.setText("00:00:00");
        rlOfVideoControl.setVisibility(View.VISIBLE);
        videoSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new VideoTimeSubscriber(this));
        mSubscriptions.add(videoSubscription);
    }

    private void showCountDialog(int seconds) {
        // The dialog is reused, and its count is set again before each show.
        if (countDownDialog == null) {
            countDownDialog = new CountDownDialog(this, COUNT_DOWN, this);
        }
        countDownDialog.setCount(seconds);
        countDownDialog.show();
    }

    private void showCameraSettingDialog() {
        // Created once with the CAMERA_SETTING request code and reused; its results arrive in
        // callback.
        if (cameraSettingDialog == null) {
            cameraSettingDialog = new CameraSettingDialog(this, CAMERA_SETTING, this);
        }
        cameraSettingDialog.show();
    }

    @Subscribe(tags = {
            @Tag("save_to_sd")
    }, thread = EventThread.MAIN_THREAD)
    public void saveLocationChanged(BooleanEvent event) {
        // Sends "sd1" or "sd0" based on the event's follow flag, and only when the camera stream
        // link is ready; otherwise the change is not sent.
        if (cameraTcpSocketUtils != null
                && cameraTcpSocketUtils.getStatus() == 2) {
            String commandStr;
            if (event.isFollow()) {
                commandStr = "sd" + 1;
            } else {
                commandStr = "sd" + 0;
            }
            cameraTcpSocketUtils.sendAsync(commandStr);
        }
    }

}
