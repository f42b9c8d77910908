/*
 * Finds the control screen's views in a layout source and stores each one in the matching field of
 * the activity. Sixteen of those views also get click listeners, each built from this binder and
 * the activity. bind returns an unbinder that keeps those sixteen clickable views. Its unbind
 * removes their listeners and nulls every field bind filled, and it can run only once. The other
 * views are bound as plain fields, with no listener and no unbinder record.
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

public class ControlActivity$$ViewBinder<T extends ControlActivity> implements ViewBinder<T> {
  /**
   * castView's result is assigned to fields of many different view types through its type
   * parameter, so unchecked warnings are silenced for the whole method.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it right after it is
    // found.
    ControlUnbinder<T> unbinder = createUnbinder(target);
    // A single local is reused for every clickable view, so each value must be stored on the
    // unbinder before the next lookup overwrites it.
    View view;
    // Pattern for plain views: findRequiredView looks up the id in source and reports the quoted
    // description if it is absent, then castView converts the view to the field's type.
    target.tvOfPlaneState = finder.castView(finder.findRequiredView(source, R.id.tv_of_plane_state, "field 'tvOfPlaneState'"), R.id.tv_of_plane_state, "field 'tvOfPlaneState'");
    // Pattern for clickable views: look the view up once, cast it into the field, record it on the
    // unbinder, then attach its own listener. The description names both the field and 'onClick'.
    view = finder.findRequiredView(source, R.id.iBtn_of_help, "field 'iBtnOfHelp' and method 'onClick'");
    target.iBtnOfHelp = finder.castView(view, R.id.iBtn_of_help, "field 'iBtnOfHelp'");
    unbinder.helpView = view;
    // Every clickable view gets a separate listener instance holding this binder and the target,
    // and each one uses a different listener class.
    view.setOnClickListener(new ControlClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_fly_arrow, "field 'iBtnOfFlyArrow' and method 'onClick'");
    target.iBtnOfFlyArrow = finder.castView(view, R.id.iBtn_of_fly_arrow, "field 'iBtnOfFlyArrow'");
    unbinder.flyArrowView = view;
    view.setOnClickListener(new ControlViewClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_surround, "field 'iBtnOfSurround' and method 'onClick'");
    target.iBtnOfSurround = finder.castView(view, R.id.iBtn_of_surround, "field 'iBtnOfSurround'");
    unbinder.surroundView = view;
    view.setOnClickListener(new ControlViewClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_setting, "field 'iBtnOfSetting' and method 'onClick'");
    target.iBtnOfSetting = finder.castView(view, R.id.iBtn_of_setting, "field 'iBtnOfSetting'");
    unbinder.settingView = view;
    view.setOnClickListener(new ControlViewClickListener6(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_camera, "field 'iBtnOfCamera' and method 'onClick'");
    target.iBtnOfCamera = finder.castView(view, R.id.iBtn_of_camera, "field 'iBtnOfCamera'");
    unbinder.cameraView = view;
    view.setOnClickListener(new ControlViewClickListener7(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_take_photo, "field 'iBtnOfTakePhoto' and method 'onClick'");
    target.iBtnOfTakePhoto = finder.castView(view, R.id.iBtn_of_take_photo, "field 'iBtnOfTakePhoto'");
    unbinder.takePhotoView = view;
    view.setOnClickListener(new ControlViewClickListener8(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_video, "field 'iBtnOfVideo' and method 'onClick'");
    target.iBtnOfVideo = finder.castView(view, R.id.iBtn_of_video, "field 'iBtnOfVideo'");
    unbinder.videoView = view;
    view.setOnClickListener(new ControlViewClickListener9(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_file, "field 'iBtnOfFile' and method 'onClick'");
    target.iBtnOfFile = finder.castView(view, R.id.iBtn_of_file, "field 'iBtnOfFile'");
    unbinder.fileView = view;
    view.setOnClickListener(new ControlViewClickListener10(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_control_mode, "field 'iBtnOfControlMode' and method 'onClick'");
    target.iBtnOfControlMode = finder.castView(view, R.id.iBtn_of_control_mode, "field 'iBtnOfControlMode'");
    unbinder.controlModeView = view;
    view.setOnClickListener(new ControlViewClickListener11(this, target));
    // The height and distance text views are display-only in this binding: neither gets a listener
    // or an unbinder record.
    target.tvOfHeight = finder.castView(finder.findRequiredView(source, R.id.tv_of_height, "field 'tvOfHeight'"), R.id.tv_of_height, "field 'tvOfHeight'");
    target.tvOfFar = finder.castView(finder.findRequiredView(source, R.id.tv_of_far, "field 'tvOfFar'"), R.id.tv_of_far, "field 'tvOfFar'");
    view = finder.findRequiredView(source, R.id.iv_of_wifi, "field 'ivOfWifi' and method 'onClick'");
    target.ivOfWifi = finder.castView(view, R.id.iv_of_wifi, "field 'ivOfWifi'");
    unbinder.wifiView = view;
    // The wifi icon is an image view, yet it is still made clickable and recorded as wifiView, so
    // unbind must clear it.
    view.setOnClickListener(new ControlActivityClickListener(this, target));
    target.ivOfBattery = finder.castView(finder.findRequiredView(source, R.id.iv_of_battery, "field 'ivOfBattery'"), R.id.iv_of_battery, "field 'ivOfBattery'");
    target.sbOfRotateRadius = finder.castView(finder.findRequiredView(source, R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'"), R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'");
    // The field iBtnOfRotateArrow is filled from the view with id iv_of_radius_value, and that
    // view's clicks go to ControlFirstClickListener.
    view = finder.findRequiredView(source, R.id.iv_of_radius_value, "field 'iBtnOfRotateArrow' and method 'onClick'");
    target.iBtnOfRotateArrow = finder.castView(view, R.id.iv_of_radius_value, "field 'iBtnOfRotateArrow'");
    unbinder.rotateArrowView = view;
    view.setOnClickListener(new ControlFirstClickListener(this, target));
    target.rlOfRotateSetting = finder.castView(finder.findRequiredView(source, R.id.rl_of_rotate_setting, "field 'rlOfRotateSetting'"), R.id.rl_of_rotate_setting, "field 'rlOfRotateSetting'");
    target.flOfContent = finder.castView(finder.findRequiredView(source, R.id.fl_of_content, "field 'flOfContent'"), R.id.fl_of_content, "field 'flOfContent'");
    target.ivOfRadiusText = finder.castView(finder.findRequiredView(source, R.id.iv_of_radius_text, "field 'ivOfRadiusText'"), R.id.iv_of_radius_text, "field 'ivOfRadiusText'");
    target.ivOfWhiteBalance = finder.castView(finder.findRequiredView(source, R.id.iv_of_white_balance, "field 'ivOfWhiteBalance'"), R.id.iv_of_white_balance, "field 'ivOfWhiteBalance'");
    target.ivOfPx = finder.castView(finder.findRequiredView(source, R.id.iv_of_px, "field 'ivOfPx'"), R.id.iv_of_px, "field 'ivOfPx'");
    target.ivOfDelay = finder.castView(finder.findRequiredView(source, R.id.iv_of_delay, "field 'ivOfDelay'"), R.id.iv_of_delay, "field 'ivOfDelay'");
    target.ivOfFps = finder.castView(finder.findRequiredView(source, R.id.iv_of_fps, "field 'ivOfFps'"), R.id.iv_of_fps, "field 'ivOfFps'");
    target.tvOfVideoTime = finder.castView(finder.findRequiredView(source, R.id.tv_of_video_time, "field 'tvOfVideoTime'"), R.id.tv_of_video_time, "field 'tvOfVideoTime'");
    target.rlOfVideoControl = finder.castView(finder.findRequiredView(source, R.id.rl_of_video_control, "field 'rlOfVideoControl'"), R.id.rl_of_video_control, "field 'rlOfVideoControl'");
    view = finder.findRequiredView(source, R.id.iBtn_of_video_pause, "field 'iBtnOfVideoPause' and method 'onClick'");
    target.iBtnOfVideoPause = finder.castView(view, R.id.iBtn_of_video_pause, "field 'iBtnOfVideoPause'");
    unbinder.videoPauseView = view;
    view.setOnClickListener(new ControlSecondClickListener(this, target));
    // Both video views are bound like the other plain views; castView checks each against its
    // field's declared type.
    target.myVideo = finder.castView(finder.findRequiredView(source, R.id.myVideo, "field 'myVideo'"), R.id.myVideo, "field 'myVideo'");
    target.surfaceVideo = finder.castView(finder.findRequiredView(source, R.id.surface_video, "field 'surfaceVideo'"), R.id.surface_video, "field 'surfaceVideo'");
    view = finder.findRequiredView(source, R.id.iBtn_of_back_home, "field 'iBtnOfBackHome' and method 'onClick'");
    target.iBtnOfBackHome = finder.castView(view, R.id.iBtn_of_back_home, "field 'iBtnOfBackHome'");
    unbinder.backHomeView = view;
    view.setOnClickListener(new ControlBindClick(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_follow_mode, "field 'iBtnOfFollowMode' and method 'onClick'");
    target.iBtnOfFollowMode = finder.castView(view, R.id.iBtn_of_follow_mode, "field 'iBtnOfFollowMode'");
    unbinder.followModeView = view;
    view.setOnClickListener(new ControlViewClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.iv_of_operation_guide, "field 'ivOfOperationGuide' and method 'onClick'");
    target.ivOfOperationGuide = finder.castView(view, R.id.iv_of_operation_guide, "field 'ivOfOperationGuide'");
    unbinder.operationGuideView = view;
    view.setOnClickListener(new ControlViewClickListener2(this, target));
    target.flOfSurface = finder.castView(finder.findRequiredView(source, R.id.fl_of_surface, "field 'flOfSurface'"), R.id.fl_of_surface, "field 'flOfSurface'");
    // The picker and follower views use the custom PickerView and FollowDrawerView types but are
    // bound the same way as the stock widgets.
    target.pvOfSelect = finder.castView(finder.findRequiredView(source, R.id.pv_of_select, "field 'pvOfSelect'"), R.id.pv_of_select, "field 'pvOfSelect'");
    target.fdvOfFollower = finder.castView(finder.findRequiredView(source, R.id.fdv_of_follower, "field 'fdvOfFollower'"), R.id.fdv_of_follower, "field 'fdvOfFollower'");
    target.rlOfRoot = finder.castView(finder.findRequiredView(source, R.id.rl_of_root, "field 'rlOfRoot'"), R.id.rl_of_root, "field 'rlOfRoot'");
    target.ivOfGps = finder.castView(finder.findRequiredView(source, R.id.iv_of_gps, "field 'ivOfGps'"), R.id.iv_of_gps, "field 'ivOfGps'");
    view = finder.findRequiredView(source, R.id.iBtn_of_more, "field 'iBtnOfMore' and method 'onClick'");
    target.iBtnOfMore = finder.castView(view, R.id.iBtn_of_more, "field 'iBtnOfMore'");
    unbinder.moreView = view;
    view.setOnClickListener(new ControlViewClickListener3(this, target));
    // The last lookup; if every required view was found, the returned unbinder is the caller's
    // only handle for releasing these bindings.
    target.tvOfRssi = finder.castView(finder.findRequiredView(source, R.id.tv_of_rssi, "field 'tvOfRssi'"), R.id.tv_of_rssi, "field 'tvOfRssi'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can supply a subclass of ControlUnbinder.
   */
  protected ControlUnbinder<T> createUnbinder(T target) {
    return new ControlUnbinder<T>(target);
  }

  /**
   * Holds the target and the sixteen clickable views captured during bind. The target is set on
   * creation and nulled after the first unbind.
   */
  protected static class ControlUnbinder<T extends ControlActivity> implements Unbinder {
    private T target;

    /**
     * Kept as plain View references so unbind can clear listeners without going through the
     * target's typed fields.
     */
    View helpView;

    View flyArrowView;

    View surroundView;

    View settingView;

    View cameraView;

    View takePhotoView;

    View videoView;

    View fileView;

    View controlModeView;

    View wifiView;

    View rotateArrowView;

    View videoPauseView;

    View backHomeView;

    View followModeView;

    View operationGuideView;

    View moreView;

    protected ControlUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each clickable view has its listener set to null before its field is cleared. The listeners
     * were built with the activity, so this removes the views' path back to it.
     */
    protected void unbind(T target) {
      target.tvOfPlaneState = null;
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
      videoView.setOnClickListener(null);
      target.iBtnOfVideo = null;
      fileView.setOnClickListener(null);
      target.iBtnOfFile = null;
      controlModeView.setOnClickListener(null);
      target.iBtnOfControlMode = null;
      // Views that never got a listener only have their fields nulled.
      target.tvOfHeight = null;
      target.tvOfFar = null;
      wifiView.setOnClickListener(null);
      target.ivOfWifi = null;
      target.ivOfBattery = null;
      target.sbOfRotateRadius = null;
      rotateArrowView.setOnClickListener(null);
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
      // Only the references to the video views are dropped; nothing is called on the views
      // themselves.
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
      // The root layout's field is nulled like any other bound view.
      target.rlOfRoot = null;
      target.ivOfGps = null;
      moreView.setOnClickListener(null);
      target.iBtnOfMore = null;
      target.tvOfRssi = null;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, which would otherwise run the clearing steps again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target is what makes any later call throw, and it also drops this unbinder's
      // reference to the activity.
      target = null;
    }
  }
}
