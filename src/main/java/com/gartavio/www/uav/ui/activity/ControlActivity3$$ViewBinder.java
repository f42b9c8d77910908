/*
 * Connects the views of ControlActivity3's layout to the activity's fields, attaches click
 * listeners to some of them, and returns a handle that undoes all of it. bind() first creates a
 * ViewUnbinder and then looks up each view by id through the Finder, failing if a view is absent
 * or has the wrong type. Each view that gets a listener is also stored on the ViewUnbinder, so the
 * listener can be detached later. The caller must call unbind() on the returned handle exactly
 * once; a second call throws, and unbind() then nulls every field that bind() set on the activity.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.widgets.view.FollowDrawerView;
import com.gartavio.www.uav.widgets.view.PickerView;
import com.qualcomm.qti.dronecontroller.GStreamerSurfaceView;

/**
 * Declared generic over subclasses of ControlActivity3, so the same binder fills the inherited
 * fields of any subclass; the ViewBinder interface fixes the signature of bind().
 */
@SuppressWarnings("ALL")
public class ControlActivity3$$ViewBinder<T extends ControlActivity3> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as it is found.
        ViewUnbinder viewUnbinder=createUnbinder(target);

        // findRequiredView throws an IllegalStateException if the id is not in the source, and
        // castView throws if the view is not the field's declared type; the quoted text only names
        // the field in those error messages.
        target.tvOfPlaneState = finder.castView(finder.findRequiredView(source, R.id.tv_of_plane_state, "field 'tvOfPlaneState'"), R.id.tv_of_plane_state, "field 'tvOfPlaneState'");

        // One local reused for every clickable view, so the same object can be stored on the
        // unbinder, cast into the field and given a listener without a second lookup.
        View view;
        // The chained assignment puts the same View on the unbinder and in the local before the
        // cast, so clearViews can later reach it even after the activity's field is nulled.
        viewUnbinder.helpView = view = finder.findRequiredView(source, R.id.iBtn_of_help, "field 'iBtnOfHelp' and method 'onClick'");
        target.iBtnOfHelp = finder.castView(view, R.id.iBtn_of_help, "field 'iBtnOfHelp'");
        // Each listener is built with this binder and the target; what a click does lies in that
        // listener class, and the wiring here only attaches it.
        view.setOnClickListener(new ControlActivity3ClickListener1(this, target));

        viewUnbinder.flyArrowView = view = finder.findRequiredView(source, R.id.iBtn_of_fly_arrow, "field 'iBtnOfFlyArrow' and method 'onClick'");
        target.iBtnOfFlyArrow = finder.castView(view, R.id.iBtn_of_fly_arrow, "field 'iBtnOfFlyArrow'");
        view.setOnClickListener(new ControlActivity3ClickListener9(this, target));

        viewUnbinder.surroundView = view = finder.findRequiredView(source, R.id.iBtn_of_surround, "field 'iBtnOfSurround' and method 'onClick'");
        target.iBtnOfSurround = finder.castView(view, R.id.iBtn_of_surround, "field 'iBtnOfSurround'");
        view.setOnClickListener(new ControlActivity3ClickListener10(this, target));

        viewUnbinder.settingView = view = finder.findRequiredView(source, R.id.iBtn_of_setting, "field 'iBtnOfSetting' and method 'onClick'");
        target.iBtnOfSetting = finder.castView(view, R.id.iBtn_of_setting, "field 'iBtnOfSetting'");
        view.setOnClickListener(new ControlActivity3ClickListener11(this, target));

        viewUnbinder.cameraView = view = finder.findRequiredView(source, R.id.iBtn_of_camera, "field 'iBtnOfCamera' and method 'onClick'");
        target.iBtnOfCamera = finder.castView(view, R.id.iBtn_of_camera, "field 'iBtnOfCamera'");
        view.setOnClickListener(new ControlActivity3ClickListener12(this, target));

        viewUnbinder.takePhotoView = view = finder.findRequiredView(source, R.id.iBtn_of_take_photo, "field 'iBtnOfTakePhoto' and method 'onClick'");
        target.iBtnOfTakePhoto = finder.castView(view, R.id.iBtn_of_take_photo, "field 'iBtnOfTakePhoto'");
        view.setOnClickListener(new ControlActivity3ClickListener13(this, target));

        viewUnbinder.videoButtonView = view = finder.findRequiredView(source, R.id.iBtn_of_video, "field 'iBtnOfVideo' and method 'onClick'");
        target.iBtnOfVideo = finder.castView(view, R.id.iBtn_of_video, "field 'iBtnOfVideo'");
        view.setOnClickListener(new ControlActivity3ClickListener14(this, target));

        viewUnbinder.fileView = view = finder.findRequiredView(source, R.id.iBtn_of_file, "field 'iBtnOfFile' and method 'onClick'");
        target.iBtnOfFile = finder.castView(view, R.id.iBtn_of_file, "field 'iBtnOfFile'");
        view.setOnClickListener(new ControlActivity3ClickListener15(this, target));

        viewUnbinder.controlModeView = view = finder.findRequiredView(source, R.id.iBtn_of_control_mode, "field 'iBtnOfControlMode' and method 'onClick'");
        target.iBtnOfControlMode = finder.castView(view, R.id.iBtn_of_control_mode, "field 'iBtnOfControlMode'");
        view.setOnClickListener(new ControlActivity3ClickListener16(this, target));

        // Views without a listener are not stored on the unbinder, because clearViews only needs
        // to null these fields and has no listener to detach.
        target.tvOfHeight = finder.castView(finder.findRequiredView(source, R.id.tv_of_height, "field 'tvOfHeight'"), R.id.tv_of_height, "field 'tvOfHeight'");
        target.tvOfFar = finder.castView(finder.findRequiredView(source, R.id.tv_of_far, "field 'tvOfFar'"), R.id.tv_of_far, "field 'tvOfFar'");

        // Same pattern as the buttons above: record the view, cast it into ivOfWifi and attach its
        // listener.
        viewUnbinder.wifiView = view = finder.findRequiredView(source, R.id.iv_of_wifi, "field 'ivOfWifi' and method 'onClick'");
        target.ivOfWifi = finder.castView(view, R.id.iv_of_wifi, "field 'ivOfWifi'");
        view.setOnClickListener(new ControlActivity3ClickListener2(this, target));

        target.ivOfBattery = finder.castView(finder.findRequiredView(source, R.id.iv_of_battery, "field 'ivOfBattery'"), R.id.iv_of_battery, "field 'ivOfBattery'");
        target.sbOfRotateRadius = finder.castView(finder.findRequiredView(source, R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'"), R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'");

        // The id iv_of_radius_value is cast into the field iBtnOfRotateArrow, and the unbinder
        // keeps it as radiusValueView; all three names refer to this one view.
        viewUnbinder.radiusValueView = view = finder.findRequiredView(source, R.id.iv_of_radius_value, "field 'iBtnOfRotateArrow' and method 'onClick'");
        target.iBtnOfRotateArrow = finder.castView(view, R.id.iv_of_radius_value, "field 'iBtnOfRotateArrow'");
        view.setOnClickListener(new ControlActivity3ClickListener3(this, target));

        target.rlOfRotateSetting = finder.castView(finder.findRequiredView(source, R.id.rl_of_rotate_setting, "field 'rlOfRotateSetting'"), R.id.rl_of_rotate_setting, "field 'rlOfRotateSetting'");
        target.flOfContent = finder.castView(finder.findRequiredView(source, R.id.fl_of_content, "field 'flOfContent'"), R.id.fl_of_content, "field 'flOfContent'");
        target.ivOfRadiusText = finder.castView(finder.findRequiredView(source, R.id.iv_of_radius_text, "field 'ivOfRadiusText'"), R.id.iv_of_radius_text, "field 'ivOfRadiusText'");
        target.ivOfWhiteBalance = finder.castView(finder.findRequiredView(source, R.id.iv_of_white_balance, "field 'ivOfWhiteBalance'"), R.id.iv_of_white_balance, "field 'ivOfWhiteBalance'");
        target.ivOfPx = finder.castView(finder.findRequiredView(source, R.id.iv_of_px, "field 'ivOfPx'"), R.id.iv_of_px, "field 'ivOfPx'");
        target.ivOfDelay = finder.castView(finder.findRequiredView(source, R.id.iv_of_delay, "field 'ivOfDelay'"), R.id.iv_of_delay, "field 'ivOfDelay'");
        target.ivOfFps = finder.castView(finder.findRequiredView(source, R.id.iv_of_fps, "field 'ivOfFps'"), R.id.iv_of_fps, "field 'ivOfFps'");
        target.tvOfVideoTime = finder.castView(finder.findRequiredView(source, R.id.tv_of_video_time, "field 'tvOfVideoTime'"), R.id.tv_of_video_time, "field 'tvOfVideoTime'");
        target.rlOfVideoControl = finder.castView(finder.findRequiredView(source, R.id.rl_of_video_control, "field 'rlOfVideoControl'"), R.id.rl_of_video_control, "field 'rlOfVideoControl'");

        // The pause button is bound the same way, and its listener instance is created fresh for
        // this bind.
        viewUnbinder.videoPauseView = view = finder.findRequiredView(source, R.id.iBtn_of_video_pause, "field 'iBtnOfVideoPause' and method 'onClick'");
        target.iBtnOfVideoPause = finder.castView(view, R.id.iBtn_of_video_pause, "field 'iBtnOfVideoPause'");
        view.setOnClickListener(new ControlActivity3ClickListener4(this, target));

        // myVideo and surfaceVideo are plain field bindings, and castView checks each against its
        // field's declared type.
        target.myVideo = finder.castView(finder.findRequiredView(source, R.id.myVideo, "field 'myVideo'"), R.id.myVideo, "field 'myVideo'");
        target.surfaceVideo = finder.castView(finder.findRequiredView(source, R.id.surface_video, "field 'surfaceVideo'"), R.id.surface_video, "field 'surfaceVideo'");

        viewUnbinder.backHomeView = view = finder.findRequiredView(source, R.id.iBtn_of_back_home, "field 'iBtnOfBackHome' and method 'onClick'");
        target.iBtnOfBackHome = finder.castView(view, R.id.iBtn_of_back_home, "field 'iBtnOfBackHome'");
        view.setOnClickListener(new ControlActivity3ClickListener5(this, target));

        viewUnbinder.followModeView = view = finder.findRequiredView(source, R.id.iBtn_of_follow_mode, "field 'iBtnOfFollowMode' and method 'onClick'");
        target.iBtnOfFollowMode = finder.castView(view, R.id.iBtn_of_follow_mode, "field 'iBtnOfFollowMode'");
        view.setOnClickListener(new ControlActivity3ClickListener6(this, target));

        viewUnbinder.operationGuideView = view = finder.findRequiredView(source, R.id.iv_of_operation_guide, "field 'ivOfOperationGuide' and method 'onClick'");
        target.ivOfOperationGuide = finder.castView(view, R.id.iv_of_operation_guide, "field 'ivOfOperationGuide'");
        view.setOnClickListener(new ControlActivity3ClickListener7(this, target));

        // The remaining plain bindings fill the container, picker, drawer, root and GPS fields;
        // none of them is stored on the unbinder.
        target.flOfSurface = finder.castView(finder.findRequiredView(source, R.id.fl_of_surface, "field 'flOfSurface'"), R.id.fl_of_surface, "field 'flOfSurface'");
        target.pvOfSelect = finder.castView(finder.findRequiredView(source, R.id.pv_of_select, "field 'pvOfSelect'"), R.id.pv_of_select, "field 'pvOfSelect'");
        target.fdvOfFollower = finder.castView(finder.findRequiredView(source, R.id.fdv_of_follower, "field 'fdvOfFollower'"), R.id.fdv_of_follower, "field 'fdvOfFollower'");
        target.rlOfRoot = finder.castView(finder.findRequiredView(source, R.id.rl_of_root, "field 'rlOfRoot'"), R.id.rl_of_root, "field 'rlOfRoot'");
        target.ivOfGps = finder.castView(finder.findRequiredView(source, R.id.iv_of_gps, "field 'ivOfGps'"), R.id.iv_of_gps, "field 'ivOfGps'");

        // The last clickable view, so after this line every View field on the unbinder has been
        // set.
        viewUnbinder.moreView = view = finder.findRequiredView(source, R.id.iBtn_of_more, "field 'iBtnOfMore' and method 'onClick'");
        target.iBtnOfMore = finder.castView(view, R.id.iBtn_of_more, "field 'iBtnOfMore'");
        view.setOnClickListener(new ControlActivity3ClickListener8(this, target));

        // Reached only if every lookup succeeded; if any required view is missing, bind throws and
        // no unbinder is returned.
        return viewUnbinder;
    }

    /**
     * Protected hook so a subclass binder can return its own ViewUnbinder subclass, for example
     * one whose clearViews also clears extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    /**
     * Holds the bound activity plus every view that received a listener, which is the state
     * unbind() needs to reverse bind().
     */
    protected static class ViewUnbinder<T extends ControlActivity3> implements Unbinder{

        /**
         * A non-null value means the bindings are live; unbind() sets it to null to mark them
         * cleared.
         */
        private T activity;

        /**
         * These fields are package-private and written directly by bind(); after a successful bind
         * all sixteen are non-null.
         */
        View helpView;
        View flyArrowView;
        View surroundView;
        View settingView;
        View cameraView;
        View takePhotoView;
        View videoButtonView;
        View fileView;
        View controlModeView;
        View wifiView;
        View radiusValueView;
        View videoPauseView;
        View backHomeView;
        View followModeView;
        View operationGuideView;
        View moreView;

        /**
         * Only the activity is captured here; the view fields are filled in afterwards by bind().
         */
        protected ViewUnbinder(T target){
            this.activity=target;
        }

        /**
         * Follows the same order as bind(). Each clickable view first has its listener set to
         * null, which drops the listener and its reference to the target, and then the matching
         * activity field is nulled. It dereferences every stored view, so it assumes bind()
         * completed.
         */
        protected void clearViews(T target){
            target.tvOfPlaneState = null;
            // Detaching through the stored View rather than target.iBtnOfHelp still works if the
            // activity field has already been changed.
            helpView.setOnClickListener(null);
            target.iBtnOfHelp = null;
            flyArrowView.setOnClickListener(null);
            target.iBtnOfFlyArrow = null;
            surroundView.setOnClickListener(null);
            target.iBtnOfSurround = null;
            settingView.setOnClickListener(null);
            target.iBtnOfSetting = null;
            cameraView.setOnClickListener(null);
            target.iBtnOfCamera = null;
            takePhotoView.setOnClickListener(null);
            target.iBtnOfTakePhoto = null;
            videoButtonView.setOnClickListener(null);
            target.iBtnOfVideo = null;
            fileView.setOnClickListener(null);
            target.iBtnOfFile = null;
            controlModeView.setOnClickListener(null);
            target.iBtnOfControlMode = null;
            // Fields with no listener only need nulling, so the activity no longer holds
            // references to the layout's views.
            target.tvOfHeight = null;
            target.tvOfFar = null;
            wifiView.setOnClickListener(null);
            target.ivOfWifi = null;
            target.ivOfBattery = null;
            target.sbOfRotateRadius = null;
            radiusValueView.setOnClickListener(null);
            target.iBtnOfRotateArrow = null;
            target.rlOfRotateSetting = null;
            target.flOfContent = null;
            target.ivOfRadiusText = null;
            target.ivOfWhiteBalance = null;
            target.ivOfPx = null;
            target.ivOfDelay = null;
            target.ivOfFps = null;
            target.tvOfVideoTime = null;
            target.rlOfVideoControl = null;
            videoPauseView.setOnClickListener(null);
            target.iBtnOfVideoPause = null;
            target.myVideo = null;
            target.surfaceVideo = null;
            backHomeView.setOnClickListener(null);
            target.iBtnOfBackHome = null;
            followModeView.setOnClickListener(null);
            target.iBtnOfFollowMode = null;
            operationGuideView.setOnClickListener(null);
            target.ivOfOperationGuide = null;
            target.flOfSurface = null;
            target.pvOfSelect = null;
            target.fdvOfFollower = null;
            target.rlOfRoot = null;
            target.ivOfGps = null;
            // The unbinder itself keeps its View references after clearing; only the activity's
            // fields and the listeners are released.
            moreView.setOnClickListener(null);
            target.iBtnOfMore = null;
        }

        /**
         * Final, so subclasses can change what gets cleared through clearViews but not the
         * one-time guard.
         */
        @Override
        public final void unbind() {
            // The null check makes a second unbind() fail at once instead of clearing an activity
            // that has already been cleared.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // If clearViews throws, activity stays set, so the handle still counts as bound.
            clearViews(activity);

            // Clearing the reference marks the handle as used and lets the activity be collected
            // even if the unbinder is still held.
            this.activity = null;
        }
    }
}
