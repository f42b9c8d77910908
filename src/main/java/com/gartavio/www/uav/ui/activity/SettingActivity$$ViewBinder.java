/*
 * Connects SettingActivity's view fields and click handling to an inflated view hierarchy, and
 * undoes that connection on request. bind looks up each required view by id in source through the
 * butterknife Finder and casts it into the matching field of the target. For each of the 30
 * clickable views, bind also stores the raw view in a ViewUnbinder and installs a listener object
 * built from this binder and the target. The unbinder that bind returns is the only holder of
 * those stored views. Its unbind removes every listener and nulls every bound field, and it may
 * run only once.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

/**
 * The type parameter lets one binder serve SettingActivity or any subclass, because every field it
 * writes is declared on SettingActivity.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, which in butterknife throws IllegalStateException with
     * the description text when the id is absent. castView throws when the view is not of the
     * field's type. So any missing or mistyped view aborts bind before the unbinder is returned.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first so each clickable view can be recorded in it as soon as it is found.
        // createUnbinder is the point where a subclass can supply its own unbinder.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // Reused holder for the current clickable view. Display-only views are looked up inline
        // and never pass through it.
        View view;
        // The description names both the field and onClick because this view feeds a field and a
        // click listener. The text is used only in the exception message when the lookup fails.
        view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
        // castView returns the field's declared type, so the same found view is assigned to the
        // activity and also kept untyped for the unbinder.
        target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
        // Kept so clearViews can still remove the listener from this view after the activity field
        // has been nulled.
        unbinder.backButtonView = view;
        // Each clickable view gets its own listener object, built from this binder and the target.
        // Listener class numbers do not follow view order: the back button uses
        // SettingBindClick01, while iBtnOfOpenFpv later uses SettingViewClickListener1. Match a
        // listener to a view by the line it is attached on.
        view.setOnClickListener(new SettingBindClick01(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_mute_switch, "field 'iBtnOfMuteSwitch' and method 'onClick'");
        target.iBtnOfMuteSwitch = finder.castView(view, R.id.iBtn_of_mute_switch, "field 'iBtnOfMuteSwitch'");
        unbinder.muteSwitchView = view;
        view.setOnClickListener(new SettingBindClick12(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_plane_arrow, "field 'iBtnOfPlaneArrow' and method 'onClick'");
        target.iBtnOfPlaneArrow = finder.castView(view, R.id.iBtn_of_plane_arrow, "field 'iBtnOfPlaneArrow'");
        unbinder.planeArrowView = view;
        // The naming switches here from SettingBindClickNN to SettingViewClickListenerN, but each
        // listener is attached in the same way.
        view.setOnClickListener(new SettingViewClickListener3(this, target));
        view = finder.findRequiredView(source, R.id.ll_of_wifi_update, "field 'llOfWifiUpdate' and method 'onClick'");
        target.llOfWifiUpdate = finder.castView(view, R.id.ll_of_wifi_update, "field 'llOfWifiUpdate'");
        unbinder.wifiUpdateView = view;
        view.setOnClickListener(new SettingViewClickListener5(this, target));
        view = finder.findRequiredView(source, R.id.ll_of_plane_update, "field 'llOfPlaneUpdate' and method 'onClick'");
        target.llOfPlaneUpdate = finder.castView(view, R.id.ll_of_plane_update, "field 'llOfPlaneUpdate'");
        unbinder.planeUpdateView = view;
        view.setOnClickListener(new SettingViewClickListener6(this, target));
        // Display-only views such as this text view take no listener. They are not recorded in the
        // unbinder, and clearViews only nulls their field.
        target.tvOfSpace = finder.castView(finder.findRequiredView(source, R.id.tv_of_space, "field 'tvOfSpace'"), R.id.tv_of_space, "field 'tvOfSpace'");
        view = finder.findRequiredView(source, R.id.ll_of_product_info, "field 'llOfProductInfo' and method 'onClick'");
        target.llOfProductInfo = finder.castView(view, R.id.ll_of_product_info, "field 'llOfProductInfo'");
        unbinder.productInfoView = view;
        view.setOnClickListener(new SettingViewClickListener7(this, target));
        view = finder.findRequiredView(source, R.id.ll_of_about, "field 'llOfAbout' and method 'onClick'");
        target.llOfAbout = finder.castView(view, R.id.ll_of_about, "field 'llOfAbout'");
        unbinder.aboutView = view;
        view.setOnClickListener(new SettingViewClickListener8(this, target));
        view = finder.findRequiredView(source, R.id.ll_of_userInfo, "field 'llOfUserInfo' and method 'onClick'");
        target.llOfUserInfo = finder.castView(view, R.id.ll_of_userInfo, "field 'llOfUserInfo'");
        unbinder.userInfoView = view;
        view.setOnClickListener(new SettingViewClickListener9(this, target));
        view = finder.findRequiredView(source, R.id.ll_of_fly_track, "field 'llOfFlyTrack' and method 'onClick'");
        target.llOfFlyTrack = finder.castView(view, R.id.ll_of_fly_track, "field 'llOfFlyTrack'");
        unbinder.flyTrackView = view;
        view.setOnClickListener(new SettingViewClickListener10(this, target));
        view = finder.findRequiredView(source, R.id.ll_of_air_line, "field 'llOfAirLine' and method 'onClick'");
        target.llOfAirLine = finder.castView(view, R.id.ll_of_air_line, "field 'llOfAirLine'");
        unbinder.airLineView = view;
        view.setOnClickListener(new SettingBindClick02(this, target));
        view = finder.findRequiredView(source, R.id.btn_of_save_sensitivity, "field 'btnOfSaveSensitivity' and method 'onClick'");
        target.btnOfSaveSensitivity = finder.castView(view, R.id.btn_of_save_sensitivity, "field 'btnOfSaveSensitivity'");
        unbinder.saveSensitivityView = view;
        view.setOnClickListener(new SettingBindClick03(this, target));
        // The pitch, roll, radius and yaw inputs are bound without listeners. The activity reads
        // their text itself when it saves.
        target.etOfPitchSensitivity = finder.castView(finder.findRequiredView(source, R.id.et_of_pitch_sensitivity, "field 'etOfPitchSensitivity'"), R.id.et_of_pitch_sensitivity, "field 'etOfPitchSensitivity'");
        target.etOfRollSensitivity = finder.castView(finder.findRequiredView(source, R.id.et_of_roll_sensitivity, "field 'etOfRollSensitivity'"), R.id.et_of_roll_sensitivity, "field 'etOfRollSensitivity'");
        target.etOfSurroundRadius = finder.castView(finder.findRequiredView(source, R.id.et_of_surround_radius, "field 'etOfSurroundRadius'"), R.id.et_of_surround_radius, "field 'etOfSurroundRadius'");
        target.etOfYawSensitivity = finder.castView(finder.findRequiredView(source, R.id.et_of_yaw_sensitivity, "field 'etOfYawSensitivity'"), R.id.et_of_yaw_sensitivity, "field 'etOfYawSensitivity'");
        view = finder.findRequiredView(source, R.id.iBtn_of_face_follow, "field 'iBtnOfFaceFollow' and method 'onClick'");
        target.iBtnOfFaceFollow = finder.castView(view, R.id.iBtn_of_face_follow, "field 'iBtnOfFaceFollow'");
        unbinder.faceFollowView = view;
        view.setOnClickListener(new SettingBindClick04(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_body_follow, "field 'iBtnOfBodyFollow' and method 'onClick'");
        target.iBtnOfBodyFollow = finder.castView(view, R.id.iBtn_of_body_follow, "field 'iBtnOfBodyFollow'");
        unbinder.bodyFollowView = view;
        view.setOnClickListener(new SettingBindClick05(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_udp_mode, "field 'iBtnOfUdpMode' and method 'onClick'");
        target.iBtnOfUdpMode = finder.castView(view, R.id.iBtn_of_udp_mode, "field 'iBtnOfUdpMode'");
        unbinder.udpModeView = view;
        view.setOnClickListener(new SettingBindClick06(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_start_fpv, "field 'iBtnOfStartFpv' and method 'onClick'");
        target.iBtnOfStartFpv = finder.castView(view, R.id.iBtn_of_start_fpv, "field 'iBtnOfStartFpv'");
        unbinder.startFpvView = view;
        view.setOnClickListener(new SettingBindClick07(this, target));
        // Container layouts like this one are bound only so the activity can change their
        // visibility in onCreate.
        target.llOfCommandMode = finder.castView(finder.findRequiredView(source, R.id.ll_of_command_mode, "field 'llOfCommandMode'"), R.id.ll_of_command_mode, "field 'llOfCommandMode'");
        target.llOfStartFpv = finder.castView(finder.findRequiredView(source, R.id.ll_of_start_fpv, "field 'llOfStartFpv'"), R.id.ll_of_start_fpv, "field 'llOfStartFpv'");
        target.llOfSensitivity = finder.castView(finder.findRequiredView(source, R.id.ll_of_sensitivity, "field 'llOfSensitivity'"), R.id.ll_of_sensitivity, "field 'llOfSensitivity'");
        target.etOfUdp = finder.castView(finder.findRequiredView(source, R.id.et_of_udp, "field 'etOfUdp'"), R.id.et_of_udp, "field 'etOfUdp'");
        view = finder.findRequiredView(source, R.id.btn_of_send_udp, "field 'btnOfSendUdp' and method 'onClick'");
        target.btnOfSendUdp = finder.castView(view, R.id.btn_of_send_udp, "field 'btnOfSendUdp'");
        unbinder.sendUdpView = view;
        view.setOnClickListener(new SettingBindClick08(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_panoramic_photo, "field 'iBtnOfPanoramicPhoto' and method 'onClick'");
        target.iBtnOfPanoramicPhoto = finder.castView(view, R.id.iBtn_of_panoramic_photo, "field 'iBtnOfPanoramicPhoto'");
        unbinder.panoramicPhotoView = view;
        view.setOnClickListener(new SettingBindClick09(this, target));
        target.llOfUdpCommand = finder.castView(finder.findRequiredView(source, R.id.ll_of_udp_command, "field 'llOfUdpCommand'"), R.id.ll_of_udp_command, "field 'llOfUdpCommand'");
        view = finder.findRequiredView(source, R.id.ll_of_update, "field 'llOfUpdate' and method 'onClick'");
        target.llOfUpdate = finder.castView(view, R.id.ll_of_update, "field 'llOfUpdate'");
        unbinder.updateView = view;
        view.setOnClickListener(new SettingBindClick10(this, target));
        view = finder.findRequiredView(source, R.id.ll_of_plane_calibration, "field 'llOfPlaneCalibration' and method 'onClick'");
        target.llOfPlaneCalibration = finder.castView(view, R.id.ll_of_plane_calibration, "field 'llOfPlaneCalibration'");
        unbinder.planeCalibrationView = view;
        view.setOnClickListener(new SettingBindClick11(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_store_to_sd, "field 'iBtnOfStoreToSd' and method 'onClick'");
        target.iBtnOfStoreToSd = finder.castView(view, R.id.iBtn_of_store_to_sd, "field 'iBtnOfStoreToSd'");
        unbinder.storeToSdView = view;
        view.setOnClickListener(new SettingBindClick13(this, target));
        target.etOfCamera = finder.castView(finder.findRequiredView(source, R.id.et_of_camera, "field 'etOfCamera'"), R.id.et_of_camera, "field 'etOfCamera'");
        view = finder.findRequiredView(source, R.id.btn_of_send_camera, "field 'btnOfSendCamera' and method 'onClick'");
        target.btnOfSendCamera = finder.castView(view, R.id.btn_of_send_camera, "field 'btnOfSendCamera'");
        unbinder.sendCameraView = view;
        view.setOnClickListener(new SettingBindClick14(this, target));
        target.llOfCameraCommand = finder.castView(finder.findRequiredView(source, R.id.ll_of_camera_command, "field 'llOfCameraCommand'"), R.id.ll_of_camera_command, "field 'llOfCameraCommand'");
        view = finder.findRequiredView(source, R.id.iBtn_of_wifMode, "field 'iBtnOfWifMode' and method 'onClick'");
        target.iBtnOfWifMode = finder.castView(view, R.id.iBtn_of_wifMode, "field 'iBtnOfWifMode'");
        unbinder.wifModeView = view;
        view.setOnClickListener(new SettingBindClick15(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_follow_test, "field 'iBtnOfFollowTest' and method 'onClick'");
        target.iBtnOfFollowTest = finder.castView(view, R.id.iBtn_of_follow_test, "field 'iBtnOfFollowTest'");
        unbinder.followTestView = view;
        view.setOnClickListener(new SettingBindClick16(this, target));
        target.llOfFollowTest = finder.castView(finder.findRequiredView(source, R.id.ll_of_follow_test, "field 'llOfFollowTest'"), R.id.ll_of_follow_test, "field 'llOfFollowTest'");
        view = finder.findRequiredView(source, R.id.iBtn_of_fast_mode, "field 'iBtnOfFastMode' and method 'onClick'");
        target.iBtnOfFastMode = finder.castView(view, R.id.iBtn_of_fast_mode, "field 'iBtnOfFastMode'");
        unbinder.fastModeView = view;
        view.setOnClickListener(new SettingBindClick17(this, target));
        target.llOfFastMode = finder.castView(finder.findRequiredView(source, R.id.ll_of_fast_mode, "field 'llOfFastMode'"), R.id.ll_of_fast_mode, "field 'llOfFastMode'");
        target.llOfBodyFollow = finder.castView(finder.findRequiredView(source, R.id.ll_of_body_follow, "field 'llOfBodyFollow'"), R.id.ll_of_body_follow, "field 'llOfBodyFollow'");
        view = finder.findRequiredView(source, R.id.btn_of_start_fly_test, "field 'btnOfStartFlyTest' and method 'onClick'");
        target.btnOfStartFlyTest = finder.castView(view, R.id.btn_of_start_fly_test, "field 'btnOfStartFlyTest'");
        unbinder.startFlyTestView = view;
        view.setOnClickListener(new SettingBindClick18(this, target));
        // The field name btnOfRotateTest differs from the id btn_of_stop_rotate_test. The
        // description uses the field name, so an error for this id will mention btnOfRotateTest.
        view = finder.findRequiredView(source, R.id.btn_of_stop_rotate_test, "field 'btnOfRotateTest' and method 'onClick'");
        target.btnOfRotateTest = finder.castView(view, R.id.btn_of_stop_rotate_test, "field 'btnOfRotateTest'");
        unbinder.stopRotateTestView = view;
        view.setOnClickListener(new SettingBindClick19(this, target));
        target.llOfTempTest = finder.castView(finder.findRequiredView(source, R.id.ll_of_temp_test, "field 'llOfTempTest'"), R.id.ll_of_temp_test, "field 'llOfTempTest'");
        view = finder.findRequiredView(source, R.id.iBtn_of_openGps, "field 'iBtnOfOpenGps' and method 'onClick'");
        target.iBtnOfOpenGps = finder.castView(view, R.id.iBtn_of_openGps, "field 'iBtnOfOpenGps'");
        unbinder.openGpsView = view;
        view.setOnClickListener(new SettingBindClick20(this, target));
        view = finder.findRequiredView(source, R.id.iBtn_of_open_fpv, "field 'iBtnOfOpenFpv' and method 'onClick'");
        target.iBtnOfOpenFpv = finder.castView(view, R.id.iBtn_of_open_fpv, "field 'iBtnOfOpenFpv'");
        unbinder.openFpvView = view;
        view.setOnClickListener(new SettingViewClickListener1(this, target));
        target.llOfOpenFpv = finder.castView(finder.findRequiredView(source, R.id.ll_of_open_fpv, "field 'llOfOpenFpv'"), R.id.ll_of_open_fpv, "field 'llOfOpenFpv'");
        view = finder.findRequiredView(source, R.id.iBtn_of_follow_byte_udp, "field 'iBtnOfFollowByteUdp' and method 'onClick'");
        target.iBtnOfFollowByteUdp = finder.castView(view, R.id.iBtn_of_follow_byte_udp, "field 'iBtnOfFollowByteUdp'");
        unbinder.followByteUdpView = view;
        view.setOnClickListener(new SettingViewClickListener2(this, target));
        target.llOfFollowByteUdp = finder.castView(finder.findRequiredView(source, R.id.ll_of_follow_byte_udp, "field 'llOfFollowByteUdp'"), R.id.ll_of_follow_byte_udp, "field 'llOfFollowByteUdp'");
        target.etOfUdpInterval = finder.castView(finder.findRequiredView(source, R.id.et_of_udp_interval, "field 'etOfUdpInterval'"), R.id.et_of_udp_interval, "field 'etOfUdpInterval'");
        target.llOfUdpInterval = finder.castView(finder.findRequiredView(source, R.id.ll_of_udp_interval, "field 'llOfUdpInterval'"), R.id.ll_of_udp_interval, "field 'llOfUdpInterval'");
        target.etOfStrongRssi = finder.castView(finder.findRequiredView(source, R.id.et_of_strong_rssi, "field 'etOfStrongRssi'"), R.id.et_of_strong_rssi, "field 'etOfStrongRssi'");
        target.etOfOffsetRssi = finder.castView(finder.findRequiredView(source, R.id.et_of_offset_rssi, "field 'etOfOffsetRssi'"), R.id.et_of_offset_rssi, "field 'etOfOffsetRssi'");
        target.etOfRssiChangeCount = finder.castView(finder.findRequiredView(source, R.id.et_of_rssi_change_count, "field 'etOfRssiChangeCount'"), R.id.et_of_rssi_change_count, "field 'etOfRssiChangeCount'");
        // This is the last clickable view bound, and clearViews releases it last as well. A newly
        // bound clickable view needs its own stored field, listener and clearing pair.
        view = finder.findRequiredView(source, R.id.btn_of_emergency_update, "field 'btnOfEmergencyUpdate' and method 'onClick'");
        target.btnOfEmergencyUpdate = finder.castView(view, R.id.btn_of_emergency_update, "field 'btnOfEmergencyUpdate'");
        unbinder.emergencyUpdateView = view;
        view.setOnClickListener(new SettingViewClickListener4(this, target));
        target.llOfEmergencyUpdate = finder.castView(finder.findRequiredView(source, R.id.ll_of_emergency_update, "field 'llOfEmergencyUpdate'"), R.id.ll_of_emergency_update, "field 'llOfEmergencyUpdate'");
        // This line is reached only if every lookup and cast above succeeded, so the returned
        // unbinder has all 30 view fields set.
        return unbinder;
    }

    /**
     * Factory that bind uses. A subclass binder can override it to return a ViewUnbinder subclass
     * whose clearViews also clears extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the clickable views and the bound activity between bind and unbind. It is static, so
     * it keeps no reference to the binder that created it.
     */
    protected static class ViewUnbinder<T extends SettingActivity> implements Unbinder  {
        /**
         * The 30 view fields are package-private so bind can fill them directly. Each stays null
         * until bind reaches its line.
         */
        View backButtonView;
        View muteSwitchView;
        View planeArrowView;
        View wifiUpdateView;
        View planeUpdateView;
        View productInfoView;
        View aboutView;
        View userInfoView;
        View flyTrackView;
        View airLineView;
        View saveSensitivityView;
        View faceFollowView;
        View bodyFollowView;
        View udpModeView;
        View startFpvView;
        View sendUdpView;
        View panoramicPhotoView;
        View updateView;
        View planeCalibrationView;
        View storeToSdView;
        View sendCameraView;
        View wifModeView;
        View followTestView;
        View fastModeView;
        View startFlyTestView;
        View stopRotateTestView;
        View openGpsView;
        View openFpvView;
        View followByteUdpView;
        View emergencyUpdateView;
        /**
         * Non-null while bindings are live. unbind sets it to null, and that null marks that
         * clearing has already happened.
         */
        private T activity;

        /**
         * Stores only the target. The view fields are filled afterwards by bind.
         */
        protected ViewUnbinder(T target) {
            this.activity = target;
        }

        /**
         * Walks the same views as bind. For each clickable view, it first detaches the listener
         * installed in bind, then nulls the activity field. Every stored view is dereferenced
         * without a null check, so this must only run on an unbinder returned by a completed bind.
         */
        protected void clearViews(T target) {
            backButtonView.setOnClickListener(null);
            target.iBtnOfBack = null;
            muteSwitchView.setOnClickListener(null);
            target.iBtnOfMuteSwitch = null;
            planeArrowView.setOnClickListener(null);
            target.iBtnOfPlaneArrow = null;
            wifiUpdateView.setOnClickListener(null);
            target.llOfWifiUpdate = null;
            planeUpdateView.setOnClickListener(null);
            target.llOfPlaneUpdate = null;
            // tvOfSpace had no listener, so only its field is cleared.
            target.tvOfSpace = null;
            productInfoView.setOnClickListener(null);
            target.llOfProductInfo = null;
            aboutView.setOnClickListener(null);
            target.llOfAbout = null;
            userInfoView.setOnClickListener(null);
            target.llOfUserInfo = null;
            flyTrackView.setOnClickListener(null);
            target.llOfFlyTrack = null;
            airLineView.setOnClickListener(null);
            target.llOfAirLine = null;
            saveSensitivityView.setOnClickListener(null);
            target.btnOfSaveSensitivity = null;
            // The input fields hold no listener either. After this, any activity code that reads
            // them gets null and would throw a NullPointerException on use.
            target.etOfPitchSensitivity = null;
            target.etOfRollSensitivity = null;
            target.etOfSurroundRadius = null;
            target.etOfYawSensitivity = null;
            faceFollowView.setOnClickListener(null);
            target.iBtnOfFaceFollow = null;
            bodyFollowView.setOnClickListener(null);
            target.iBtnOfBodyFollow = null;
            udpModeView.setOnClickListener(null);
            target.iBtnOfUdpMode = null;
            startFpvView.setOnClickListener(null);
            target.iBtnOfStartFpv = null;
            target.llOfCommandMode = null;
            target.llOfStartFpv = null;
            target.llOfSensitivity = null;
            target.etOfUdp = null;
            sendUdpView.setOnClickListener(null);
            target.btnOfSendUdp = null;
            panoramicPhotoView.setOnClickListener(null);
            target.iBtnOfPanoramicPhoto = null;
            target.llOfUdpCommand = null;
            updateView.setOnClickListener(null);
            target.llOfUpdate = null;
            planeCalibrationView.setOnClickListener(null);
            target.llOfPlaneCalibration = null;
            storeToSdView.setOnClickListener(null);
            target.iBtnOfStoreToSd = null;
            target.etOfCamera = null;
            sendCameraView.setOnClickListener(null);
            target.btnOfSendCamera = null;
            target.llOfCameraCommand = null;
            wifModeView.setOnClickListener(null);
            target.iBtnOfWifMode = null;
            followTestView.setOnClickListener(null);
            target.iBtnOfFollowTest = null;
            target.llOfFollowTest = null;
            fastModeView.setOnClickListener(null);
            target.iBtnOfFastMode = null;
            target.llOfFastMode = null;
            target.llOfBodyFollow = null;
            startFlyTestView.setOnClickListener(null);
            target.btnOfStartFlyTest = null;
            // The stored view for btnOfRotateTest is named stopRotateTestView, after its id rather
            // than the field.
            stopRotateTestView.setOnClickListener(null);
            target.btnOfRotateTest = null;
            target.llOfTempTest = null;
            openGpsView.setOnClickListener(null);
            target.iBtnOfOpenGps = null;
            openFpvView.setOnClickListener(null);
            target.iBtnOfOpenFpv = null;
            target.llOfOpenFpv = null;
            followByteUdpView.setOnClickListener(null);
            target.iBtnOfFollowByteUdp = null;
            target.llOfFollowByteUdp = null;
            target.etOfUdpInterval = null;
            target.llOfUdpInterval = null;
            target.etOfStrongRssi = null;
            target.etOfOffsetRssi = null;
            target.etOfRssiChangeCount = null;
            // The last pair mirrors the last clickable view bound in bind. A bound view added
            // without a matching pair here keeps its listener and field after unbind.
            emergencyUpdateView.setOnClickListener(null);
            target.btnOfEmergencyUpdate = null;
            target.llOfEmergencyUpdate = null;
        }

        /**
         * Declared final, so subclasses can change what gets cleared through clearViews but cannot
         * change the once-only guard.
         */
        @Override
        public final void unbind() {
            // A second call finds activity null and throws IllegalStateException instead of
            // dereferencing views that are already cleared.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // clearViews runs before activity is nulled because it needs the target to write its
            // fields.
            clearViews(activity);
            activity = null;
        }
    }
}
