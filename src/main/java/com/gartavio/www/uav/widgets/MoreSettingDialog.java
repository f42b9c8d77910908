/*
 * Shows a centered settings dialog of toggle buttons. show() refreshes each button's selected
 * state from AppSettings and App fields. onClick flips a button, saves the matching AppSettings
 * value and, for some buttons, sends commands over UDP, TCP or CommandSender. GPS and follow
 * changes start a resend loop on a shared 200 ms interval. Each loop is held in its own
 * Subscription field and in mSubscriptions, and is stopped when processUdpData receives the
 * matching reply. SD failures come back through processData, and dismiss always reports
 * CAMERA_SETTING_CANCEL to the callback.
 */
package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.net.CameraTcpClient;
import com.gartavio.www.uav.net.CommandSender;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.rx.event.BooleanEvent;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MoreSettingDialog extends Dialog {
    private Context context;

    /**
     * Result codes for the callback. Only CAMERA_SETTING_CANCEL (0) is sent from this class, in
     * dismiss.
     */
    public static final int CAMERA_SETTING_OK = -1;//保存摄像头配置
    public static final int CAMERA_SETTING_CANCEL = 0;//取消保存摄像头配置
    public static final int CAMERA_SETTING_DELAY = 1;//延时摄像
    public static final int CAMERA_SETTING_FPS = 2;//摄像帧数
    public static final int CAMERA_SETTING_WB = 3;//白平衡
    public static final int CAMERA_SETTING_PX = 4;//分辨率


    @BindView(R.id.iBtn_of_mute_switch)
    ImageButton iBtnOfMuteSwitch;
    @BindView(R.id.iBtn_of_plane_arrow)
    ImageButton iBtnOfPlaneArrow;//飞机方向箭头
    @BindView(R.id.iBtn_of_face_follow)
    ImageButton iBtnOfFaceFollow;//人脸跟随
    @BindView(R.id.iBtn_of_body_follow)
    ImageButton iBtnOfBodyFollow;//人体跟随跟随
    @BindView(R.id.iBtn_of_fast_mode)
    ImageButton iBtnOfFastMode;  //快速操作模式
    @BindView(R.id.iBtn_of_wifMode)
    ImageButton iBtnOfWifMode;  //WIFI操作模式
    @BindView(R.id.iBtn_of_openGps)
    ImageButton iBtnOfOpenGps;  //开启GPS

    /**
     * Passed back unchanged in dismiss, so the caller can tell which request the closed dialog
     * belonged to.
     */
    private int requestCode;
    private Callback callback;
    @BindView(R.id.iBtn_of_store_to_sd)
    ImageButton iBtnOfStoreToSd;  //存储到sd
    @BindView(R.id.ll_of_body_follow)
    LinearLayout llOfBodyFollow;

    private Subscription storeToSdSubscription;

    public MoreSettingDialog(Context context, int requestCode, Callback callback) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback=callback;
        // The content view must be set before ButterKnife.bind so the required views can be found.
        // mSubscriptions is created here, after field initializers run and before any click can
        // start a loop.
        setContentView(getView());
        ButterKnife.bind(this);
        mSubscriptions = new CompositeSubscription();
    }

    private View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_of_more_setting, null);
        // Touching outside cancels the dialog, which goes through dismiss and so still reports the
        // cancel code.
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(attributes);
        return view;
    }

    @Override
    public void show() {
        // initView runs after super.show on every show, so reopening the dialog picks up settings
        // changed while it was hidden.
        super.show();
        initView();
    }

    private void initView() {
        iBtnOfMuteSwitch.setSelected(AppSettings.getInstance().isPhotoMute());
        iBtnOfPlaneArrow.setSelected(AppSettings.getInstance().isPlaneDirection());
        iBtnOfFaceFollow.setSelected(AppSettings.getInstance().isFaceFollow());
        iBtnOfBodyFollow.setSelected(AppSettings.getInstance().isBodyFollow());
        iBtnOfStoreToSd.setSelected(AppSettings.getInstance().isSaveToSd());
        iBtnOfOpenGps.setSelected(App.gps_open);
        // Fast mode shows as on for any roll sensitivity other than exactly 0.3f. onClick only
        // ever writes 0.3f for off and 0.6f for on.
        if (AppSettings.getInstance().getControlRollSensitivity() == 0.3f) {
            iBtnOfFastMode.setSelected(false);
        } else {
            iBtnOfFastMode.setSelected(true);
        }
        // The button is selected for every WIFI_MODE value except "2". processUdpData sets the
        // value to "5" or "2".
        if (App.WIFI_MODE.equals("2")) {
            iBtnOfWifMode.setSelected(false);
        } else {
            iBtnOfWifMode.setSelected(true);
        }
        if (App.body_follow_test) {
            llOfBodyFollow.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // the flag changes.
            llOfBodyFollow.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iBtn_of_mute_switch, R.id.iBtn_of_plane_arrow, R.id.iBtn_of_face_follow, R.id.iBtn_of_fast_mode, R.id.iBtn_of_store_to_sd, R.id.iBtn_of_wifMode, R.id.iBtn_of_openGps, R.id.iBtn_of_body_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_store_to_sd:
                // A button that is already selected passes this check whatever hasSD is, so saving
                // can always be switched off. Switching it on requires hasSD.
                if (App.getInstance().hasSD||iBtnOfStoreToSd.isSelected()) {
                    if (view.isSelected()) {
                        view.setSelected(false);
                    } else {
                        view.setSelected(true);
                    }
                    AppSettings.getInstance().setSaveToSd(view.isSelected());
                    // storeToSd reads back the value just saved, so it must run after setSaveToSd.
                    storeToSd();
                } else {
                    ToastUtils.showResource(R.string.sd_is_not_exist);
                }
                break;
            case R.id.iBtn_of_openGps: {
                // This branch does not return after the warning. The button's selection is not
                // changed here; it changes only when a 9103 or 9104 reply reaches processUdpData.
                if (App.flyStatus != 1) {
                    ToastUtils.showResource(R.string.plane_status_error);
                }
                if (view.isSelected()) {
                    closeGps();
                } else {
                    openGps();
                }
                break;
            }
            case R.id.iBtn_of_wifMode: {
                // The confirmation appears only when flyStatus is 1. The button's selection
                // changes only when a 2027 or 2028 reply arrives.
                if (App.flyStatus == 1) {
                    showAlertDialog(R.string.switch_wifi_notice, null, new WifiModeDialogListener(this));
                } else {
                    ToastUtils.showResource(R.string.switch_wifi_on_ground);
                }
                break;
            }
            case R.id.iBtn_of_fast_mode: {
                if (view.isSelected()) {
                    view.setSelected(false);
                    // Pitch and roll are written together, so initView's roll-only check reflects
                    // both.
                    AppSettings.getInstance().setControlPitchSensitivity(0.3f);
                    AppSettings.getInstance().setControlRollSensitivity(0.3f);
                } else {
                    view.setSelected(true);
                    AppSettings.getInstance().setControlPitchSensitivity(0.6f);
                    AppSettings.getInstance().setControlRollSensitivity(0.6f);
                }
                break;
            }
            case R.id.iBtn_of_mute_switch: {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setPhotoMute(view.isSelected());
                break;
            }
            case R.id.iBtn_of_plane_arrow: {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setPlaneDirection(view.isSelected());
                break;
            }
            case R.id.iBtn_of_face_follow: {
                // A cameraPx of 2 blocks the change before the button is flipped, so the stored
                // setting stays unchanged.
                if (AppSettings.getInstance().getCameraPx() == 2) {
                    ToastUtils.showResource(R.string.not_follow_in_4k);
                    break;
                }
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setFaceFollow(view.isSelected());
                // updateFollow may refuse the request and call faceFollowFailed, which undoes the
                // toggle just made.
                updateFollow();
                break;
            }
            case R.id.iBtn_of_body_follow: {
                if (AppSettings.getInstance().getCameraPx() == 2) {
                    ToastUtils.showResource(R.string.not_follow_in_4k);
                    break;
                }
                // Without the test flag the button is not flipped here. updateBodyFollow acts on
                // the stored isBodyFollow value as it stands.
                if (!App.body_follow_test) {
                    updateBodyFollow();
                    break;
                }
                // With the test flag, each command is sent several times over UDP and through
                // CommandSender instead of through a resend loop. The selection and stored setting
                // follow the 2101 reply, not this click.
                if (view.isSelected()) {
                    DroneUdpClient.getInstance().sendCommand("1101,off");
                    DroneUdpClient.getInstance().sendCommand("1101,off");
                    DroneUdpClient.getInstance().sendCommand("1101,off");
                    CommandSender.getInstance().sendTextAsync("1101,off");
                    CommandSender.getInstance().sendTextAsync("1101,off");
                } else {
                    DroneUdpClient.getInstance().sendCommand("1101,on");
                    DroneUdpClient.getInstance().sendCommand("1101,on");
                    DroneUdpClient.getInstance().sendCommand("1101,on");
                    CommandSender.getInstance().sendTextAsync("1101,on");
                    CommandSender.getInstance().sendTextAsync("1101,on");
                    CommandSender.getInstance().sendTextAltPortAsync("APK,on");
                    CommandSender.getInstance().sendTextAltPortAsync("APK,on");

                }
                break;
            }
            default:
                break;
        }

    }

    public void storeToSd() {
        if (CameraTcpClient.getInstance() != null && CameraTcpClient.getInstance().getStatus() == 2) {
            // Builds "sd1" when saving to SD is on and "sd0" when it is off. Nothing is sent
            // unless the camera client reports status 2, so otherwise the setting changes only
            // locally.
            String action = AppSettings.getInstance().isSaveToSd() ? "sd" + 1 + "" : "sd" + 0 + "";
            CameraTcpClient.getInstance().sendAsync(action);
        }
    }


    /**
     * Shared by the GPS and follow resend loops; each subscribe(...) call starts its own subscription,
     * stopped by a matching reply.
     */
    Observable intervalObservable = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    @Subscribe(tags = {
            @Tag("save_to_sd_fail")
    }, thread = EventThread.MAIN_THREAD)
    public void saveToSdFail(BooleanEvent event) {
        // The event's content is ignored. processData passes a new BooleanEvent to reuse this
        // reset.
        AppSettings.getInstance().setSaveToSd(false);
        iBtnOfStoreToSd.setSelected(false);
    }

    Subscription closeGpsSubscription;

    public void closeGps() {
        // Any earlier close loop is stopped first, so at most one runs. The new loop is also added
        // to mSubscriptions.
        unsubscribeSubscription(closeGpsSubscription);
        closeGpsSubscription = intervalObservable.subscribe(new CloseGpsAction(this));
        mSubscriptions.add(closeGpsSubscription);
    }

    Subscription openGpsSubscription;

    public void openGps() {
        unsubscribeSubscription(openGpsSubscription);
        openGpsSubscription = intervalObservable.subscribe(new OpenGpsAction(this));
        mSubscriptions.add(openGpsSubscription);
    }

    /**
     * Sends the command once per call and stops the subscription once tick exceeds 15. For ticks
     * counting from 0, that is 17 sends (ticks 0 through 16), about 3.2 s at 200 ms apart.
     */
    public void sendIntervalUdp(Long tick, String command, Subscription subscription) {
        DroneUdpClient.getInstance().sendCommand(command);
        if (tick > 15) {
            unsubscribeSubscription(subscription);
        }
        LogUtils.logErrorMessage("tick = " + tick);
    }


    /**
     * Collects every loop subscription this dialog starts. unsubscribeSubscription stops a single
     * loop but does not remove it from here.
     */
    CompositeSubscription mSubscriptions;

    Subscription faceSubscription;
    public void updateFollow() {
        // With slideControl off, every request is refused and face follow is reset to off.
        if (App.slideControl) {
            String action = "";
            if (AppSettings.getInstance().isFaceFollow()) {
                // Turning on needs droneStatus 0, 5 or 6 together with flyStatus 4; turning off is
                // always allowed. For example, droneStatus 5 with flyStatus 4 gives "1100,on",
                // while flyStatus 3 resets the setting and returns without sending.
                if ((App.droneStatus == 0 || App.droneStatus == 5 || App.droneStatus == 6) && App.flyStatus ==
                        4) {
                    action += "on";
                } else {
                    faceFollowFailed();
                    ToastUtils.showResource(R.string.plane_error_can_not_operation);
                 return;
                }
            } else {
                action += "off";
            }

            String command = "1100," + action;
            // The previous loop is stopped before a new one starts, so an earlier "on" and a later
            // "off" are never resent side by side.
            unsubscribeSubscription(faceSubscription);
            faceSubscription = intervalObservable.subscribe(new FaceFollowTimeoutAction(this, command));
            mSubscriptions.add(faceSubscription);
        } else {
            faceFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_face_follow);
        }
    }

    Subscription bodySubscription;

    public void updateBodyFollow() {
        if (App.slideControl) {
            String action = "";
            if (AppSettings.getInstance().isBodyFollow()) {
                if ((App.droneStatus == 0 || App.droneStatus == 5 || App.droneStatus == 6) && App.flyStatus ==
                        4) {
                    action += "on";
                } else {
                    bodyFollowFailed();
                    ToastUtils.showResource(R.string.plane_error_can_not_operation);
                    return;
                }
            } else {
                action += "off";
            }
            // Uses the same slideControl and status checks as updateFollow, with command 1101 and
            // the body-follow reset.
            String command = "1101," + action;
            unsubscribeSubscription(bodySubscription);
            bodySubscription = intervalObservable.subscribe(new BodyFollowTimeoutAction(this, command));
            mSubscriptions.add(bodySubscription);
        } else {
            bodyFollowFailed();
            ToastUtils.showResource(R.string.acct_mode_not_body_follow);
        }
    }

    @Subscribe(tags = {
            @Tag("tcp_commond_return")
    }, thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent event) {
        String data = event.getData();
        if (data.startsWith("sd")) {
            // Expects a reply such as "sd...:<int>" and acts only on -1. It shows a toast if
            // saving was on, then clears the setting and the button.
            int result = Integer.parseInt(data.split(":")[1]);
            if (result == -1) {
                if (AppSettings.getInstance().isSaveToSd()) {
                    ToastUtils.showResource(R.string.sd_is_not_exist);
                }
                saveToSdFail(new BooleanEvent());
            }

        }
    }

    @Subscribe(tags = {
            @Tag("udp_commond_return")
    }, thread = EventThread.MAIN_THREAD)
    public void processUdpData(CommandReturnEvent event) {
        String data = event.getData();
        // Prefixes are checked in order and only the first match acts. 2027 and 2028 set WIFI_MODE
        // to "5" and "2", the values initView reads.
        if (data.startsWith("2027")) {
            iBtnOfWifMode.setSelected(true);
            App.WIFI_MODE = "5";

        } else if (data.startsWith("2028")) {
            iBtnOfWifMode.setSelected(false);
            App.WIFI_MODE = "2";
        }
        //取消人脸跟随
        else if (data.startsWith("2100")) {
            // Stops the resend loop started by updateFollow.
            unsubscribeSubscription(faceSubscription);
        } else if (data.startsWith("2101")) {
            // The selection, stored setting and followTest follow the reply's last word. A reply
            // ending in neither word leaves them unchanged.
            if (data.endsWith("on")) {
                iBtnOfBodyFollow.setSelected(true);
                AppSettings.getInstance().setBodyFollow(true);
                App.getInstance().followTest = true;
            } else if (data.endsWith("off")) {
                iBtnOfBodyFollow.setSelected(false);
                AppSettings.getInstance().setBodyFollow(false);
                App.getInstance().followTest = false;
            }
        } else if (data.startsWith("2103")) {
            // 2103 and 2104 stop the open or close loop without touching the button. 9103 and 9104
            // stop the loop and also set the button.
            unsubscribeSubscription(openGpsSubscription);
        } else if (data.startsWith("2104")) {
            unsubscribeSubscription(closeGpsSubscription);
        } else if (data.startsWith("9103")) {
            unsubscribeSubscription(openGpsSubscription);
            iBtnOfOpenGps.setSelected(true);
        } else if (data.startsWith("9104")) {
            unsubscribeSubscription(closeGpsSubscription);
            iBtnOfOpenGps.setSelected(false);
        }
    }

    public void faceFollowFailed() {
        iBtnOfFaceFollow.setSelected(false);
        AppSettings.getInstance().setFaceFollow(false);
    }

    public void bodyFollowFailed() {
        iBtnOfBodyFollow.setSelected(false);
        AppSettings.getInstance().setBodyFollow(false);
    }


    public void unsubscribeSubscription(Subscription subscription) {
        // Checks for null and for an already-stopped subscription, so callers can pass a field
        // that was never started or has already been stopped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss, including cancel by outside touch, so the callback always gets
        // requestCode with CAMERA_SETTING_CANCEL.
        callback.callback(requestCode,CAMERA_SETTING_CANCEL);
        super.dismiss();
    }


    /**
     * The messageId parameter is a string resource id for the message. A null listener leaves that
     * button only closing the alert.
     */
    private void showAlertDialog(int messageId, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setNegativeButton(R.string.string_of_cancel, new DismissDialogListener(this));
        AlertDialog dialog = builder.create();
        // Outside touches do not close the alert, so the user has to pick one of its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getContext().getResources().getString(messageId));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getResources().getString(R.string.string_of_cancel), cancelListener);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getContext().getResources().getString(R.string.string_of_ok), okListener);
        dialog.show();

    }
}
