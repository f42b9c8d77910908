/*
 * Settings screen that loads stored preferences and app-wide flags into toggles and inputs, writes
 * changes back to AppSettings on click, and sends drone commands through DroneUdpClient and
 * CommandSender. onCreate fills the views and picks visible sections from the App flags. finish
 * saves the numeric inputs and pushes the UDP interval. GPS, the tests and the emergency update
 * each start a repeating send from the inherited intervalObservable and keep its Subscription,
 * which a matching reply on udp_commond_return cancels. The emergency update first uploads a zip
 * over SFTP, and an sftp_status event of -11 starts the repeating update command.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.config.ProgressBarMonitor;
import com.gartavio.www.uav.net.CommandSender;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.rx.event.BooleanEvent;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jcraft.jsch.SftpException;

import java.io.File;

import rx.Subscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Field names and R.id values below must stay in step with SettingActivity$$ViewBinder, which
 * writes and clears each annotated field directly.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.iBtn_of_mute_switch)
    ImageButton iBtnOfMuteSwitch;
    @BindView(R.id.iBtn_of_plane_arrow)
    ImageButton iBtnOfPlaneArrow;
    @BindView(R.id.ll_of_wifi_update)
    LinearLayout llOfWifiUpdate;
    @BindView(R.id.ll_of_plane_update)
    LinearLayout llOfPlaneUpdate;
    @BindView(R.id.tv_of_space)
    TextView tvOfSpace;
    @BindView(R.id.ll_of_product_info)
    LinearLayout llOfProductInfo;
    @BindView(R.id.ll_of_about)
    LinearLayout llOfAbout;
    @BindView(R.id.ll_of_userInfo)
    LinearLayout llOfUserInfo;
    @BindView(R.id.ll_of_fly_track)
    LinearLayout llOfFlyTrack;
    @BindView(R.id.ll_of_air_line)
    LinearLayout llOfAirLine;
    @BindView(R.id.btn_of_save_sensitivity)
    Button btnOfSaveSensitivity;
    @BindView(R.id.et_of_pitch_sensitivity)
    EditText etOfPitchSensitivity;
    @BindView(R.id.et_of_roll_sensitivity)
    EditText etOfRollSensitivity;
    @BindView(R.id.et_of_surround_radius)
    EditText etOfSurroundRadius;
    @BindView(R.id.et_of_yaw_sensitivity)
    EditText etOfYawSensitivity;
    @BindView(R.id.iBtn_of_face_follow)
    ImageButton iBtnOfFaceFollow;
    @BindView(R.id.iBtn_of_body_follow)
    ImageButton iBtnOfBodyFollow;
    @BindView(R.id.iBtn_of_udp_mode)
    ImageButton iBtnOfUdpMode;
    @BindView(R.id.iBtn_of_start_fpv)
    ImageButton iBtnOfStartFpv;
    @BindView(R.id.ll_of_command_mode)
    LinearLayout llOfCommandMode;
    @BindView(R.id.ll_of_start_fpv)
    LinearLayout llOfStartFpv;
    @BindView(R.id.ll_of_sensitivity)
    LinearLayout llOfSensitivity;
    @BindView(R.id.et_of_udp)
    EditText etOfUdp;
    @BindView(R.id.btn_of_send_udp)
    Button btnOfSendUdp;
    @BindView(R.id.iBtn_of_panoramic_photo)
    ImageButton iBtnOfPanoramicPhoto;
    @BindView(R.id.ll_of_udp_command)
    LinearLayout llOfUdpCommand;
    @BindView(R.id.iBtn_of_store_to_sd)
    ImageButton iBtnOfStoreToSd;
    @BindView(R.id.et_of_camera)
    EditText etOfCamera;
    @BindView(R.id.btn_of_send_camera)
    Button btnOfSendCamera;
    @BindView(R.id.ll_of_camera_command)
    LinearLayout llOfCameraCommand;
    @BindView(R.id.iBtn_of_wifMode)
    ImageButton iBtnOfWifMode;
    @BindView(R.id.iBtn_of_follow_test)
    ImageButton iBtnOfFollowTest;
    @BindView(R.id.ll_of_follow_test)
    LinearLayout llOfFollowTest;
    @BindView(R.id.iBtn_of_fast_mode)
    ImageButton iBtnOfFastMode;
    @BindView(R.id.ll_of_fast_mode)
    LinearLayout llOfFastMode;
    @BindView(R.id.ll_of_body_follow)
    LinearLayout llOfBodyFollow;
    @BindView(R.id.btn_of_start_fly_test)
    Button btnOfStartFlyTest;
    /**
     * The field name says rotate test while the id is btn_of_stop_rotate_test. onClick routes that
     * id to rotateTest.
     */
    @BindView(R.id.btn_of_stop_rotate_test)
    Button btnOfRotateTest;
    @BindView(R.id.ll_of_temp_test)
    LinearLayout llOfTempTest;
    @BindView(R.id.iBtn_of_openGps)
    ImageButton iBtnOfOpenGps;
    @BindView(R.id.iBtn_of_open_fpv)
    ImageButton iBtnOfOpenFpv;
    @BindView(R.id.ll_of_open_fpv)
    LinearLayout llOfOpenFpv;
    @BindView(R.id.iBtn_of_follow_byte_udp)
    ImageButton iBtnOfFollowByteUdp;
    @BindView(R.id.ll_of_follow_byte_udp)
    LinearLayout llOfFollowByteUdp;
    @BindView(R.id.et_of_udp_interval)
    EditText etOfUdpInterval;
    @BindView(R.id.ll_of_udp_interval)
    LinearLayout llOfUdpInterval;
    @BindView(R.id.et_of_strong_rssi)
    EditText etOfStrongRssi;
    @BindView(R.id.et_of_offset_rssi)
    EditText etOfOffsetRssi;
    @BindView(R.id.et_of_rssi_change_count)
    EditText etOfRssiChangeCount;
    @BindView(R.id.btn_of_emergency_update)
    Button btnOfEmergencyUpdate;
    @BindView(R.id.ll_of_emergency_update)
    LinearLayout llOfEmergencyUpdate;
    @BindView(R.id.ll_of_update)
    LinearLayout llOfUpdate;
    @BindView(R.id.ll_of_plane_calibration)
    LinearLayout llOfPlaneCalibration;

    /**
     * Last values parsed by setSensitivity, after clamping at 1. Nothing else in this class writes
     * them.
     */
    float pitchSensitivity, rollSensitivity, yawSensitivity;
    /**
     * Value written into the roll and pitch inputs when fast mode is switched on.
     */
    public static final float FAST_MODE = (float) 0.6;
    /**
     * Value written into the roll and pitch inputs when fast mode is switched off. onCreate also
     * compares stored roll sensitivity against it to show the toggle.
     */
    public static final float LOW_MODE = (float) 0.3;
    /**
     * Created on the first upload from the progress bar inside the inherited progressDialog, then
     * reused for later uploads.
     */
    ProgressBarMonitor monitor;
    /**
     * Repeating emergency-update command. It is cancelled by a 9008 reply, or cancelled and
     * replaced when droneEmergencyUpdate runs again.
     */
    Subscription droneEmergencyUpdateSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because the views are looked up in the layout just set.
        // Every field access below depends on it.
        ButterKnife.bind(this);
        // Each toggle shows a stored boolean through its selected state. onClick flips the same
        // state and writes it back, so the two stay matched.
        iBtnOfMuteSwitch.setSelected(AppSettings.getInstance().isPhotoMute());
        iBtnOfPlaneArrow.setSelected(AppSettings.getInstance().isPlaneDirection());
        iBtnOfFaceFollow.setSelected(AppSettings.getInstance().isFaceFollow());
        iBtnOfBodyFollow.setSelected(AppSettings.getInstance().isBodyFollow());
        iBtnOfStoreToSd.setSelected(AppSettings.getInstance().isSaveToSd());
        iBtnOfUdpMode.setSelected(AppSettings.getInstance().isUdpMode());
        iBtnOfPanoramicPhoto.setSelected(AppSettings.getInstance().isPanoramicPhoto());
        iBtnOfStartFpv.setSelected(AppSettings.getInstance().isStartFpv());
        iBtnOfOpenFpv.setSelected(AppSettings.getInstance().isOpenFpv());
        iBtnOfFollowByteUdp.setSelected(AppSettings.getInstance().isFollowByteUdp());
        // Numbers are shown as String.valueOf text, the same form that finish and setSensitivity
        // parse back.
        etOfPitchSensitivity.setText(String.valueOf(AppSettings.getInstance().getControlPitchSensitivity()));
        etOfRollSensitivity.setText(String.valueOf(AppSettings.getInstance().getControlRollSensitivity()));
        etOfSurroundRadius.setText(String.valueOf(AppSettings.getInstance().getSurroundRadius()));
        etOfYawSensitivity.setText(String.valueOf(AppSettings.getInstance().getControlYawSensitivity()));
        etOfUdpInterval.setText(String.valueOf(AppSettings.getInstance().getUdpInterval()));
        etOfOffsetRssi.setText(String.valueOf(AppSettings.getInstance().getOffsetRssi()));
        etOfStrongRssi.setText(String.valueOf(AppSettings.getInstance().getStrongRssi()));
        etOfRssiChangeCount.setText(String.valueOf(AppSettings.getInstance().getRssiMaxChange()));
        tvOfSpace.setText(App.getInstance().getFreeDisk());
        iBtnOfOpenGps.setSelected(App.gps_open);

        // This is an exact float comparison. The toggle shows off only when stored roll
        // sensitivity equals LOW_MODE exactly. For example, 0.3 gives off, while 0.6 or 0.45 both
        // give on.
        if (AppSettings.getInstance().getControlRollSensitivity() == LOW_MODE) {
            iBtnOfFastMode.setSelected(false);
        } else {
            iBtnOfFastMode.setSelected(true);
        }

        // WIFI_MODE "2" shows the toggle off. Any other value, including the "5" set by a 2027
        // reply, shows it on.
        if (App.WIFI_MODE.equals("2")) {
            iBtnOfWifMode.setSelected(false);
        } else {
            iBtnOfWifMode.setSelected(true);
        }

        iBtnOfFollowTest.setSelected(App.getInstance().followTest);

        // Debug builds expose the command, sensitivity and test sections. llOfCommandMode and
        // llOfFollowTest stay hidden in both branches.
        if (App.debug) {
            llOfUdpCommand.setVisibility(View.VISIBLE);
            llOfCameraCommand.setVisibility(View.VISIBLE);
            llOfSensitivity.setVisibility(View.VISIBLE);
            iBtnOfUdpMode.setVisibility(View.VISIBLE);
            llOfCommandMode.setVisibility(View.GONE);
            llOfStartFpv.setVisibility(View.VISIBLE);
            llOfFollowTest.setVisibility(View.GONE);
            llOfOpenFpv.setVisibility(View.VISIBLE);
            llOfTempTest.setVisibility(View.VISIBLE);
            llOfFollowByteUdp.setVisibility(View.VISIBLE);
            llOfUdpInterval.setVisibility(View.VISIBLE);
        } else {
            llOfUdpCommand.setVisibility(View.GONE);
            llOfCameraCommand.setVisibility(View.GONE);
            llOfSensitivity.setVisibility(View.GONE);
            llOfCommandMode.setVisibility(View.GONE);
            llOfStartFpv.setVisibility(View.GONE);
            llOfFollowTest.setVisibility(View.GONE);
            llOfOpenFpv.setVisibility(View.GONE);
            llOfTempTest.setVisibility(View.GONE);
            llOfFollowByteUdp.setVisibility(View.GONE);
            llOfUdpInterval.setVisibility(View.GONE);
        }

        // The visibility blocks run in order, and later blocks override earlier ones for shared
        // views. body_follow_test decides llOfFollowByteUdp over the debug block, and the demo
        // block below sets llOfUserInfo again regardless of what login decided.
        if (App.login) {
            llOfUserInfo.setVisibility(View.VISIBLE);
        } else {
            llOfUserInfo.setVisibility(View.GONE);
        }

        if (App.body_follow_test) {
            llOfBodyFollow.setVisibility(View.VISIBLE);
            llOfFollowByteUdp.setVisibility(View.VISIBLE);
        } else {
            llOfBodyFollow.setVisibility(View.GONE);
            llOfFollowByteUdp.setVisibility(View.GONE);
        }

        // Demo mode hides the about, user, calibration and update entries. It also forces
        // llOfStartFpv visible even when the debug block hid it.
        if (App.demo) {
            llOfAbout.setVisibility(View.GONE);
            llOfUserInfo.setVisibility(View.GONE);
            llOfPlaneCalibration.setVisibility(View.GONE);
            llOfUpdate.setVisibility(View.GONE);
            llOfStartFpv.setVisibility(View.VISIBLE);
        } else {
            llOfAbout.setVisibility(View.VISIBLE);
            llOfUserInfo.setVisibility(View.VISIBLE);
            llOfPlaneCalibration.setVisibility(View.VISIBLE);
            llOfUpdate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * super.finish runs first, then the inputs are saved, so every exit through finish stores
     * them: the back button and the 2202 and 2203 replies. Each of the four integer inputs must
     * hold integer text, because Integer.parseInt throws NumberFormatException otherwise.
     */
    @Override
    public void finish() {
        super.finish();
        setSensitivity();
        AppSettings.getInstance().setUdpInterval(Integer.parseInt(etOfUdpInterval.getText().toString().trim()));
        AppSettings.getInstance().setOffsetRssi(Integer.parseInt(etOfOffsetRssi.getText().toString().trim()));
        AppSettings.getInstance().setStrongRssi(Integer.parseInt(etOfStrongRssi.getText().toString().trim()));
        AppSettings.getInstance().setRssiMaxChange(Integer.parseInt(etOfRssiChangeCount.getText().toString().trim()));
        // Reads back the interval just written, so DroneUdpClient gets the same value the setting
        // holds.
        DroneUdpClient.getInstance().setSendInterval(AppSettings.getInstance().getUdpInterval());
    }

    /**
     * Parses each non-empty input and stores it. The three sensitivities are capped at 1 with no
     * lower bound: "1.5" saves 1.0 and "0.4" saves 0.4. The surround radius is stored as typed.
     * Called from both the save button and finish.
     */
    private void setSensitivity() {
        if (!TextUtils.isEmpty(etOfYawSensitivity.getText().toString())) {
            yawSensitivity = Float.parseFloat(etOfYawSensitivity.getText().toString().trim());
            yawSensitivity = yawSensitivity >= 1 ? 1 : yawSensitivity;
            AppSettings.getInstance().setControlYawSensitivity(yawSensitivity);
        }
        if (!TextUtils.isEmpty(etOfPitchSensitivity.getText().toString())) {
            pitchSensitivity = Float.parseFloat(etOfPitchSensitivity.getText().toString().trim());
            pitchSensitivity = pitchSensitivity >= 1 ? 1 : pitchSensitivity;
            AppSettings.getInstance().setControlPitchSensitivity(pitchSensitivity);
        }
        if (!TextUtils.isEmpty(etOfRollSensitivity.getText().toString())) {
            rollSensitivity = Float.parseFloat(etOfRollSensitivity.getText().toString().trim());
            rollSensitivity = rollSensitivity >= 1 ? 1 : rollSensitivity;
            AppSettings.getInstance().setControlRollSensitivity(rollSensitivity);
        }
        if (!TextUtils.isEmpty(etOfSurroundRadius.getText().toString())) {
            float radius = Float.parseFloat(etOfSurroundRadius.getText().toString().trim());
            AppSettings.getInstance().setSurroundRadius(radius);
        }
    }

    /**
     * One handler for the same 30 ids the binder wires. Most toggle cases flip the view's selected
     * state and then store isSelected, so the stored value matches what the button shows.
     */
    @OnClick({R.id.iBtn_of_back, R.id.ll_of_wifi_update, R.id.ll_of_plane_update, R.id.ll_of_product_info, R.id.iBtn_of_wifMode,
            R.id.ll_of_about, R.id.ll_of_userInfo, R.id.ll_of_plane_calibration, R.id.iBtn_of_mute_switch, R.id.iBtn_of_plane_arrow,
            R.id.iBtn_of_panoramic_photo, R.id.ll_of_fly_track, R.id.ll_of_air_line, R.id.btn_of_save_sensitivity, R.id.iBtn_of_fast_mode,
            R.id.iBtn_of_face_follow, R.id.btn_of_start_fly_test, R.id.btn_of_stop_rotate_test, R.id.iBtn_of_openGps,
            R.id.iBtn_of_body_follow, R.id.btn_of_send_udp, R.id.iBtn_of_udp_mode, R.id.iBtn_of_start_fpv, R.id.iBtn_of_open_fpv,
            R.id.iBtn_of_follow_byte_udp, R.id.ll_of_update, R.id.iBtn_of_follow_test, R.id.btn_of_emergency_update,
            R.id.iBtn_of_store_to_sd, R.id.btn_of_send_camera})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.btn_of_save_sensitivity:
                setSensitivity();
                break;
            case R.id.btn_of_send_udp:
                // The trimmed text is checked and then sent, so input made only of spaces takes
                // the toast branch and sends nothing.
                if (!TextUtils.isEmpty(etOfUdp.getText().toString().trim())) {
                    sendUdpCommand(etOfUdp.getText().toString().trim());
                } else {
                    ToastUtils.showMessage("UDP命令不能为空！");
                }
                break;
            case R.id.btn_of_send_camera:
                if (!TextUtils.isEmpty(etOfCamera.getText().toString().trim())) {
                    sendCameraCommand(etOfCamera.getText().toString().trim());
                } else {
                    ToastUtils.showMessage("camera命令不能为空！");
                }
                break;
            case R.id.iBtn_of_mute_switch:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setPhotoMute(view.isSelected());
                break;
            case R.id.iBtn_of_plane_arrow:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setPlaneDirection(view.isSelected());
                break;
            case R.id.iBtn_of_panoramic_photo:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setPanoramicPhoto(view.isSelected());
                break;
            case R.id.iBtn_of_follow_test:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                App.getInstance().followTest = view.isSelected();
                break;
            case R.id.iBtn_of_face_follow:
                // A getCameraPx value of 2 blocks following with a toast and leaves the toggle
                // untouched.
                if (AppSettings.getInstance().getCameraPx() == 2) {
                    ToastUtils.showResource(R.string.not_follow_in_4k);
                } else {
                    if (view.isSelected()) {
                        view.setSelected(false);
                    } else {
                        view.setSelected(true);
                    }
                    AppSettings.getInstance().setFaceFollow(view.isSelected());
                    // Other subscribers learn of the change through the face_follow bus tag. A
                    // failure comes back through faceFollowFail.
                    BooleanEvent event = new BooleanEvent();
                    event.setFollow(view.isSelected());
                    RxBus.get().post("face_follow", event);
                }
                break;
            case R.id.iBtn_of_body_follow:
                if (AppSettings.getInstance().getCameraPx() == 2) {
                    ToastUtils.showResource(R.string.not_follow_in_4k);
                } else {
                    // In body-follow test mode the button is not toggled here. Turning on sends
                    // three UDP commands, two CommandSender texts and two alternate-port texts.
                    // Turning off sends one UDP command and two CommandSender texts. The button
                    // changes only when a 2101 reply reaches processUdpData.
                    if (App.body_follow_test) {
                        if (view.isSelected()) {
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
                    } else {
                        if (view.isSelected()) {
                            view.setSelected(false);
                        } else {
                            view.setSelected(true);
                        }
                        AppSettings.getInstance().setBodyFollow(view.isSelected());
                        BooleanEvent event = new BooleanEvent();
                        event.setFollow(view.isSelected());
                        RxBus.get().post("body_follow", event);
                    }
                }
                break;
            // Only rewrites the roll and pitch input text. Nothing is saved until setSensitivity
            // runs from the save button or finish.
            case R.id.iBtn_of_fast_mode:
                if (view.isSelected()) {
                    view.setSelected(false);
                    etOfRollSensitivity.setText(String.valueOf(LOW_MODE));
                    etOfPitchSensitivity.setText(String.valueOf(LOW_MODE));
                } else {
                    view.setSelected(true);
                    etOfRollSensitivity.setText(String.valueOf(FAST_MODE));
                    etOfPitchSensitivity.setText(String.valueOf(FAST_MODE));
                }
                break;
            case R.id.iBtn_of_store_to_sd:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    // Without an SD card the toggle stays off, and the break leaves the switch,
                    // skipping the save and the save_to_sd event below.
                    if (App.getInstance().hasSD)
                        view.setSelected(true);
                    else {
                        ToastUtils.showResource(R.string.sd_is_not_exist);
                        break;
                    }
                }
                AppSettings.getInstance().setSaveToSd(view.isSelected());
                BooleanEvent event = new BooleanEvent();
                event.setFollow(view.isSelected());
                RxBus.get().post("save_to_sd", event);
                break;
            case R.id.iBtn_of_wifMode:
                // Switching Wi-Fi mode is offered only when flyStatus is 1. The dialog listener is
                // built from this activity and the clicked button.
                if (App.flyStatus == 1) {
                    showAlertDialog(R.string.switch_wifi_notice, null,
                            new SettingModeDialogListener(this, view));
                } else {
                    ToastUtils.showResource(R.string.switch_wifi_on_ground);
                }
                break;
            case R.id.iBtn_of_openGps:
                if (App.flyStatus != 1) {
                    ToastUtils.showResource(R.string.plane_status_error);
                }
                // The current selected state picks the direction. It is not flipped here; a 9103
                // or 9104 reply sets it in processUdpData.
                if (view.isSelected()) {
                    closeGps();
                } else {
                    openGps();
                }
                break;
            case R.id.btn_of_emergency_update:
                // A transfer already in progress blocks a second emergency upload, showing a toast
                // instead.
                if (SftpManager.getInstance().isTransferring()) {
                    ToastUtils.showResource(R.string.sftp_downloading);
                } else {
                    // The external-storage root path, with a trailing slash, goes to
                    // UpdateZipFindFunc on a computation thread. UploadVersionFunc then runs on
                    // the main thread, and UploadSftpAction receives the result on an io thread.
                    // Any error in the chain goes to ErrorLogAction2.
                    Observable.just(Environment.getExternalStorageDirectory().getAbsolutePath() + "/")
                            .subscribeOn(Schedulers.computation())
                            .map(new UpdateZipFindFunc(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new UploadVersionFunc(this))
                            .observeOn(Schedulers.io())
                            .subscribe(new UploadSftpAction(this), new ErrorLogAction2(this));
                }
                break;
            case R.id.btn_of_start_fly_test:
                flyTest();
                break;
            case R.id.btn_of_stop_rotate_test:
                rotateTest();
                break;
            case R.id.ll_of_wifi_update:
                startActivity(new Intent(this, UpdateWifiActivity.class));
                break;
            case R.id.ll_of_plane_update:
                startActivity(new Intent(this, PlaneSystemUpdateActivity.class));
                break;
            case R.id.ll_of_update:
                startActivity(new Intent(this, UpdateActivity.class));
                break;
            case R.id.ll_of_plane_calibration:
                startActivity(new Intent(this, PlaneCalibrationActivity.class));
                break;
            case R.id.ll_of_product_info:
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case R.id.ll_of_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_of_userInfo:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.ll_of_fly_track:
                startActivity(new Intent(this, FlyDataActivity.class));
                break;
            case R.id.ll_of_air_line:
                startActivity(new Intent(this, FlyTraceActivity.class));
                break;
            case R.id.iBtn_of_udp_mode:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setUdpMode(view.isSelected());
                break;
            case R.id.iBtn_of_start_fpv:
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setStartFpv(view.isSelected());
                break;
            case R.id.iBtn_of_open_fpv:
                // Writes the inverse of the current state first, then reads it back, so the
                // button, AppSettings and App.realTime all end up with the same value.
                AppSettings.getInstance().setOpenFpv(!view.isSelected());
                view.setSelected(AppSettings.getInstance().isOpenFpv());
                App.realTime = AppSettings.getInstance().isOpenFpv();
                break;
            case R.id.iBtn_of_follow_byte_udp:
                // Same write-then-read-back order as the FPV toggle, keeping the button,
                // AppSettings and App.follow_byte_udp in agreement.
                AppSettings.getInstance().setFollowByteUdp(!view.isSelected());
                view.setSelected(AppSettings.getInstance().isFollowByteUdp());
                App.follow_byte_udp = AppSettings.getInstance().isFollowByteUdp();
        }
    }

    /**
     * SD卡状态返回
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("tcp_commond_return")}
    )
    public void processData(CommandReturnEvent event) {
        // Only messages starting with sd are handled, and the text after the first colon is the
        // status. For example, "sd:-1" shows a toast if saving to SD was on and then turns saving
        // off through saveToSdFail, while "sd:0" does nothing.
        String data = event.getData();
        if (data.startsWith("sd")) {
            String[] parts = data.split(":");
            if (Integer.parseInt(parts[1]) == -1) {
                if (AppSettings.getInstance().isSaveToSd()) {
                    ToastUtils.showResource(R.string.sd_is_not_exist);
                }
                saveToSdFail(new BooleanEvent());
            }
        }
    }

    /**
     * 上传文件到飞机sftp服务器
     */
    public Boolean uploadSftp(String path) {
        // Marks an upload as running so onUploadStatus accepts the status events that follow.
        uploading = true;
        File localFile = new File(path);
        // Built once from the progress bar inside the inherited progressDialog, which must already
        // exist, then reused by later uploads.
        if (monitor == null) {
            monitor = new ProgressBarMonitor((ProgressBar) progressDialog.findViewById(R.id.progressbar));
        }
        // A missing local file leaves the monitor's maximum unchanged, but the upload call below
        // still runs.
        if (localFile.exists()) {
            monitor.setMaxSize(localFile.length());
        }
        String remoteFileName = null;
        // updateType selects the remote name under /tmp: 1 gives update-snav.zip, 2 gives
        // update-linaro.zip, and any other value leaves it null.
        if (updateType == 1) {
            remoteFileName = "update-snav.zip";
        } else if (updateType == 2) {
            remoteFileName = "update-linaro.zip";
        }
        // Returns whatever uploadTracked reports, passing the monitor so the transfer can be
        // tracked.
        return SftpManager.getInstance().uploadTracked("/tmp", remoteFileName, path, monitor);
    }

    /**
     * Package-private and defaults to 1. It is not changed anywhere in this class.
     */
    int updateType = 1;

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("sftp_status")}
    )
    public void onUploadStatus(SftpException event) {
        // Only -11 goes on to droneEmergencyUpdate. Ids 4, 222 and 999 reset progress and show the
        // upload-failed toast. All other ids are ignored and leave uploading unchanged. Transfers
        // this screen did not start (uploading false) are ignored.
        if (!uploading) return;
        switch (event.id) {
            case -11:
                // Cleared before the repeating command starts, so a repeated -11 event is ignored
                // and does not start it twice.
                uploading = false;
                droneEmergencyUpdate();
                dissmissProgressDialog();
                break;
            case 4:
            case 222:
            case 999:
                dissmissProgressDialog();
                uploading = false;
                if (monitor != null) monitor.resetProgress();
                ToastUtils.showResource(R.string.sftp_upload_failed);
                break;
            default:
                break;
        }
    }

    /**
     * Set by uploadSftp and cleared by the -11 or failure statuses. It gates onUploadStatus.
     */
    boolean uploading;
    /**
     * Each of these holds one repeating command. Starting again cancels the old one first, and the
     * matching reply code cancels it.
     */
    Subscription openGpsSubscription;
    Subscription closeGpsSubscription;
    Subscription rotateTestSubscription;
    Subscription flyTestSubscription;

    /**
     * 处理命令返回的结果
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("udp_commond_return")}
    )
    public void processUdpData(CommandReturnEvent event) {
        // Dispatches on the reply prefix. 2027 and 2028 record the Wi-Fi mode as "5" or "2" and
        // set the toggle to match.
        String data = event.getData();
        if (data.startsWith("2027")) {
            iBtnOfWifMode.setSelected(true);
            App.WIFI_MODE = "5";
        } else if (data.startsWith("2028")) {
            iBtnOfWifMode.setSelected(false);
            App.WIFI_MODE = "2";
        } else if (data.startsWith("2101")) {
            if (data.endsWith("on")) {
                iBtnOfBodyFollow.setSelected(true);
                App.getInstance().followTest = true;
            } else if (data.endsWith("off")) {
                iBtnOfBodyFollow.setSelected(false);
                App.getInstance().followTest = false;
            }
        } else if (data.startsWith("2202")) {
            // Stops the repeating test command, then closes the screen through finish, which also
            // saves the inputs as the back button does.
            unsubscribeSubscription(flyTestSubscription);
            finish();
        } else if (data.startsWith("2203")) {
            unsubscribeSubscription(rotateTestSubscription);
            finish();
        } else if (data.startsWith("2024")) {
            // 2024 不做处理
        } else if (data.startsWith("2103")) {
            unsubscribeSubscription(openGpsSubscription);
        } else if (data.startsWith("2104")) {
            unsubscribeSubscription(closeGpsSubscription);
        } else if (data.startsWith("9103")) {
            unsubscribeSubscription(openGpsSubscription);
            iBtnOfOpenGps.setSelected(true);
        } else if (data.startsWith("9104")) {
            unsubscribeSubscription(closeGpsSubscription);
            iBtnOfOpenGps.setSelected(false);
        } else if (data.startsWith("9008")) {
            ToastUtils.showResource(R.string.drone_is_updating);
            unsubscribeSubscription(droneEmergencyUpdateSubscription);
        }
    }

    /**
     * Cancel-then-restart keeps at most one rotate-test loop running. The new subscription is also
     * added to the inherited mSubscriptions, as in the other loop starters below.
     */
    public void rotateTest() {
        unsubscribeSubscription(rotateTestSubscription);
        rotateTestSubscription = intervalObservable.subscribe(new RotateTestAction(this));
        mSubscriptions.add(rotateTestSubscription);
    }

    public void flyTest() {
        unsubscribeSubscription(flyTestSubscription);
        flyTestSubscription = intervalObservable.subscribe(new FlyTestAction(this));
        mSubscriptions.add(flyTestSubscription);
    }

    /**
     * Called on each tick with the tick count in tick. The tick that first exceeds 15 still sends
     * before the subscription is cancelled.
     */
    public void sendIntervalUdp(Long tick, String command, Subscription subscription, int port) {
        // Sends before checking the count, so the tick that passes 15 still sends and only then
        // cancels. For example, ticks 15 and 16 both send, and cancellation follows tick 16.
        DroneUdpClient.getInstance().sendCommandTo(command, port);
        if (tick > 15) {
            unsubscribeSubscription(subscription);
        }
        LogUtils.logErrorMessage("along = " + tick);
    }

    public void openGps() {
        unsubscribeSubscription(openGpsSubscription);
        openGpsSubscription = intervalObservable.subscribe(new OpenGpsAction(this));
        mSubscriptions.add(openGpsSubscription);
    }

    public void closeGps() {
        unsubscribeSubscription(closeGpsSubscription);
        closeGpsSubscription = intervalObservable.subscribe(new CloseGpsAction(this));
        mSubscriptions.add(closeGpsSubscription);
    }

    public void droneEmergencyUpdate() {
        unsubscribeSubscription(droneEmergencyUpdateSubscription);
        droneEmergencyUpdateSubscription = intervalObservable.subscribe(new EmergencyUpdateAction(this));
        mSubscriptions.add(droneEmergencyUpdateSubscription);
    }

    /**
     * 人脸跟随失败返回
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("face_follow_fail")})
    public void faceFollowFail(BooleanEvent follow) {
        // The button and the stored setting both take the event's value, so a failure event
        // carrying false turns face following off in both places.
        iBtnOfFaceFollow.setSelected(follow.isFollow());
        AppSettings.getInstance().setFaceFollow(follow.isFollow());
    }

    /**
     * 人体跟随失败返回
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("body_follow_fail")})
    public void bodyFollowFail(BooleanEvent follow) {
        // Same as faceFollowFail, for body following: the event's value goes to the button and to
        // AppSettings.
        iBtnOfBodyFollow.setSelected(follow.isFollow());
        AppSettings.getInstance().setBodyFollow(follow.isFollow());
    }

    /**
     * 存SD卡失败返回
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("save_to_sd_fail")})
    public void saveToSdFail(BooleanEvent saveToSd) {
        // Ignores the event's value and always turns saving off. processData also calls this
        // directly with a new event.
        AppSettings.getInstance().setSaveToSd(false);
        iBtnOfStoreToSd.setSelected(false);
    }
}
