/*
 * Connects the views of a ControlActivity2 layout to the activity's fields through ButterKnife's
 * Finder, and sends clicks on fourteen of them to the activity's single onClick method. bind first
 * creates a BoundViews holder. It then looks up each view by resource id and casts it to the type
 * of the matching field. For each clickable view, it also stores the raw View on the holder and
 * attaches a debouncing listener. The holder is returned as the Unbinder. Its unbind removes those
 * listeners and nulls each field that bind assigned, and it may run once per bind.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;
import com.qualcomm.qti.dronecontroller.GStreamerSurfaceView;

/**
 * Binds one ControlActivity2 instance; T lets a subclass of that activity reuse these bindings.
 */
public class ControlActivity2$$ViewBinder<T extends ControlActivity2> implements ViewBinder<T> {
  /**
   * source is the object Finder searches for views. target receives the fields and the clicks.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each clickable view can be recorded on it as soon
    // as it is found.
    BoundViews<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error. castView then checks that the view fits the declared type of
    // tvOfPlaneState.
    target.tvOfPlaneState = finder.castView(finder.findRequiredView(source, R.id.tv_of_plane_state, "field 'tvOfPlaneState'"), R.id.tv_of_plane_state, "field 'tvOfPlaneState'");
    // Reused for each clickable view, because the same View is needed for the field, the holder
    // and the listener.
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_help, "field 'iBtnOfHelp' and method 'onClick'");
    target.iBtnOfHelp = finder.castView(view, R.id.iBtn_of_help, "field 'iBtnOfHelp'");
    // Keeping the raw View lets clearViews detach the listener even after the typed field on the
    // activity has been nulled.
    unbinder.helpButton = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so one tap
    // cannot fire the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so that method must tell the buttons
        // apart from p0, for example by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_fly_arrow, "field 'iBtnOfFlyArrow' and method 'onClick'");
    target.iBtnOfFlyArrow = finder.castView(view, R.id.iBtn_of_fly_arrow, "field 'iBtnOfFlyArrow'");
    unbinder.flyArrowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_surround, "field 'iBtnOfSurround' and method 'onClick'");
    target.iBtnOfSurround = finder.castView(view, R.id.iBtn_of_surround, "field 'iBtnOfSurround'");
    unbinder.surroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_setting, "field 'iBtnOfSetting' and method 'onClick'");
    target.iBtnOfSetting = finder.castView(view, R.id.iBtn_of_setting, "field 'iBtnOfSetting'");
    unbinder.settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_camera, "field 'iBtnOfCamera' and method 'onClick'");
    target.iBtnOfCamera = finder.castView(view, R.id.iBtn_of_camera, "field 'iBtnOfCamera'");
    unbinder.cameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_take_photo, "field 'iBtnOfTakePhoto' and method 'onClick'");
    target.iBtnOfTakePhoto = finder.castView(view, R.id.iBtn_of_take_photo, "field 'iBtnOfTakePhoto'");
    unbinder.takePhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_video, "field 'iBtnOfVideo' and method 'onClick'");
    target.iBtnOfVideo = finder.castView(view, R.id.iBtn_of_video, "field 'iBtnOfVideo'");
    unbinder.videoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_file, "field 'iBtnOfFile' and method 'onClick'");
    target.iBtnOfFile = finder.castView(view, R.id.iBtn_of_file, "field 'iBtnOfFile'");
    unbinder.fileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The control-mode button follows the same find, cast, store and listen pattern as the buttons
    // above.
    view = finder.findRequiredView(source, R.id.iBtn_of_control_mode, "field 'iBtnOfControlMode' and method 'onClick'");
    target.iBtnOfControlMode = finder.castView(view, R.id.iBtn_of_control_mode, "field 'iBtnOfControlMode'");
    unbinder.controlModeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step. No holder reference is kept because no
    // listener needs to be removed later.
    target.tvOfHeight = finder.castView(finder.findRequiredView(source, R.id.tv_of_height, "field 'tvOfHeight'"), R.id.tv_of_height, "field 'tvOfHeight'");
    target.tvOfFar = finder.castView(finder.findRequiredView(source, R.id.tv_of_far, "field 'tvOfFar'"), R.id.tv_of_far, "field 'tvOfFar'");
    target.ivOfWifi = finder.castView(finder.findRequiredView(source, R.id.iv_of_wifi, "field 'ivOfWifi'"), R.id.iv_of_wifi, "field 'ivOfWifi'");
    target.ivOfBattery = finder.castView(finder.findRequiredView(source, R.id.iv_of_battery, "field 'ivOfBattery'"), R.id.iv_of_battery, "field 'ivOfBattery'");
    // sbOfRotateRadius gets no listener here, so any change handling for the seek bar has to be
    // set up by the activity itself.
    target.sbOfRotateRadius = finder.castView(finder.findRequiredView(source, R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'"), R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'");
    // The field iBtnOfRotateArrow is filled from the view with id iv_of_radius_value, so renaming
    // that layout id requires changing this lookup and the cast below.
    view = finder.findRequiredView(source, R.id.iv_of_radius_value, "field 'iBtnOfRotateArrow' and method 'onClick'");
    target.iBtnOfRotateArrow = finder.castView(view, R.id.iv_of_radius_value, "field 'iBtnOfRotateArrow'");
    unbinder.rotateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOfRotateSetting = finder.castView(finder.findRequiredView(source, R.id.rl_of_rotate_setting, "field 'rlOfRotateSetting'"), R.id.rl_of_rotate_setting, "field 'rlOfRotateSetting'");
    target.flOfContent = finder.castView(finder.findRequiredView(source, R.id.fl_of_content, "field 'flOfContent'"), R.id.fl_of_content, "field 'flOfContent'");
    target.ivOfRadiusText = finder.castView(finder.findRequiredView(source, R.id.iv_of_radius_text, "field 'ivOfRadiusText'"), R.id.iv_of_radius_text, "field 'ivOfRadiusText'");
    target.ivOfWhiteBalance = finder.castView(finder.findRequiredView(source, R.id.iv_of_white_balance, "field 'ivOfWhiteBalance'"), R.id.iv_of_white_balance, "field 'ivOfWhiteBalance'");
    target.ivOfPx = finder.castView(finder.findRequiredView(source, R.id.iv_of_px, "field 'ivOfPx'"), R.id.iv_of_px, "field 'ivOfPx'");
    target.ivOfDelay = finder.castView(finder.findRequiredView(source, R.id.iv_of_delay, "field 'ivOfDelay'"), R.id.iv_of_delay, "field 'ivOfDelay'");
    target.ivOfFps = finder.castView(finder.findRequiredView(source, R.id.iv_of_fps, "field 'ivOfFps'"), R.id.iv_of_fps, "field 'ivOfFps'");
    target.tvOfVideoTime = finder.castView(finder.findRequiredView(source, R.id.tv_of_video_time, "field 'tvOfVideoTime'"), R.id.tv_of_video_time, "field 'tvOfVideoTime'");
    target.rlOfVideoControl = finder.castView(finder.findRequiredView(source, R.id.rl_of_video_control, "field 'rlOfVideoControl'"), R.id.rl_of_video_control, "field 'rlOfVideoControl'");
    // The video pause button is wired like the other clickable views and stored as
    // videoPauseButton for later cleanup.
    view = finder.findRequiredView(source, R.id.iBtn_of_video_pause, "field 'iBtnOfVideoPause' and method 'onClick'");
    target.iBtnOfVideoPause = finder.castView(view, R.id.iBtn_of_video_pause, "field 'iBtnOfVideoPause'");
    unbinder.videoPauseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast type comes from the declared type of myVideo. If the layout holds a different view
    // class under this id, castView fails here rather than later.
    target.myVideo = finder.castView(finder.findRequiredView(source, R.id.myVideo, "field 'myVideo'"), R.id.myVideo, "field 'myVideo'");
    // surfaceVideo is bound without a listener. Its rendering setup is left to the activity.
    target.surfaceVideo = finder.castView(finder.findRequiredView(source, R.id.surface_video, "field 'surfaceVideo'"), R.id.surface_video, "field 'surfaceVideo'");
    view = finder.findRequiredView(source, R.id.iBtn_of_back_home, "field 'iBtnOfBackHome' and method 'onClick'");
    target.iBtnOfBackHome = finder.castView(view, R.id.iBtn_of_back_home, "field 'iBtnOfBackHome'");
    unbinder.backHomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_of_follow_mode, "field 'iBtnOfFollowMode' and method 'onClick'");
    target.iBtnOfFollowMode = finder.castView(view, R.id.iBtn_of_follow_mode, "field 'iBtnOfFollowMode'");
    unbinder.followModeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivOfOperationGuide is an image rather than a button but is clickable all the same, and is
    // routed to onClick like the buttons.
    view = finder.findRequiredView(source, R.id.iv_of_operation_guide, "field 'ivOfOperationGuide' and method 'onClick'");
    target.ivOfOperationGuide = finder.castView(view, R.id.iv_of_operation_guide, "field 'ivOfOperationGuide'");
    unbinder.operationGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this Unbinder to release the views later. Dropping it leaves the
    // listeners and fields in place.
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own holder type while reusing bind
   * unchanged.
   */
  protected BoundViews<T> createUnbinder(T target) {
    return new BoundViews<T>(target);
  }

  /**
   * Holds the target and the fourteen clickable views whose listeners must be detached on unbind.
   */
  protected static class BoundViews<T extends ControlActivity2> implements Unbinder {
    /**
     * Doubles as the once-only flag: it is non-null between bind and unbind, and null afterwards.
     */
    private T activity;

    /**
     * The view fields are package-private so bind can assign them directly while it walks the
     * layout.
     */
    View helpButton;

    View flyArrowButton;

    View surroundButton;

    View settingButton;

    View cameraButton;

    View takePhotoButton;

    View videoButton;

    View fileButton;

    View controlModeButton;

    View rotateArrowView;

    View videoPauseButton;

    View backHomeButton;

    View followModeButton;

    View operationGuideView;

    /**
     * Only the target is stored here. The view fields are filled in afterwards by bind.
     */
    protected BoundViews(T target) {
      activity = target;
    }

    /**
     * Expects all fourteen view fields to have been set by bind, since each one is dereferenced
     * without a check. For each clickable view, the listener is removed before the matching field
     * is nulled.
     */
    protected void clearViews(T target){
      target.tvOfPlaneState = null;
      // Clearing the listener drops the anonymous class's reference to target, so the view no
      // longer keeps the activity reachable.
      helpButton.setOnClickListener(null);
      target.iBtnOfHelp = null;
      flyArrowButton.setOnClickListener(null);
      target.iBtnOfFlyArrow = null;
      surroundButton.setOnClickListener(null);
      target.iBtnOfSurround = null;
      settingButton.setOnClickListener(null);
      target.iBtnOfSetting = null;
      cameraButton.setOnClickListener(null);
      target.iBtnOfCamera = null;
      takePhotoButton.setOnClickListener(null);
      target.iBtnOfTakePhoto = null;
      videoButton.setOnClickListener(null);
      target.iBtnOfVideo = null;
      fileButton.setOnClickListener(null);
      target.iBtnOfFile = null;
      controlModeButton.setOnClickListener(null);
      target.iBtnOfControlMode = null;
      // Display-only views need no listener cleanup; nulling the field is enough.
      target.tvOfHeight = null;
      target.tvOfFar = null;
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
      videoPauseButton.setOnClickListener(null);
      target.iBtnOfVideoPause = null;
      // The video views are released along with the rest so the activity no longer references them
      // once it is unbound.
      target.myVideo = null;
      target.surfaceVideo = null;
      backHomeButton.setOnClickListener(null);
      target.iBtnOfBackHome = null;
      followModeButton.setOnClickListener(null);
      target.iBtnOfFollowMode = null;
      operationGuideView.setOnClickListener(null);
      target.ivOfOperationGuide = null;
    }

    /**
     * Unbinds in two steps: clear the views, then mark the holder as used.
     */
    @Override
    public final void unbind() {
      // A second call finds activity null and throws instead of dereferencing the views again.
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // The bindings are cleared while activity still refers to the target, since clearViews needs
      // it to null the fields.
      clearViews(activity);
      // Nulling activity afterwards releases the target and makes any later unbind call fail at
      // the check above.
      activity = null;
    }
  }
}
