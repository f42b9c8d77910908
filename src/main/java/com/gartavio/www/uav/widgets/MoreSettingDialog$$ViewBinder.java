/*
 * Connects a MoreSettingDialog to its layout. bind looks up eight image buttons and one linear
 * layout by resource id and stores each in the dialog's matching field. It also gives each button
 * a click listener built from this binder and the dialog. The returned ViewUnbinder keeps the
 * eight button views, so unbind can later detach their listeners and null every field that bind
 * filled. Unbinding is accepted only once.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class MoreSettingDialog$$ViewBinder<T extends MoreSettingDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each button view can be recorded into it as it is found.
    // createUnbinder is the one place a subclass could supply its own unbinder.
    MoreSettingDialog$$ViewBinder.ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView uses the description string only in its failure message, which names both
    // the field and the onClick method that depend on this id. A missing id stops binding at this
    // point.
    view = finder.findRequiredView(source, R.id.iBtn_of_mute_switch, "field 'iBtnOfMuteSwitch' and method 'onClick'");
    target.iBtnOfMuteSwitch = finder.castView(view, R.id.iBtn_of_mute_switch, "field 'iBtnOfMuteSwitch'");
    // The uncast view is kept next to the cast field so unbindViews can still clear its listener
    // after the dialog's field has been set to null.
    viewBinding.muteSwitchView = view;
    view.setOnClickListener(new MuteSwitchClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iBtn_of_plane_arrow, "field 'iBtnOfPlaneArrow' and method 'onClick'");
    target.iBtnOfPlaneArrow = finder.castView(view, R.id.iBtn_of_plane_arrow, "field 'iBtnOfPlaneArrow'");
    viewBinding.planeArrowView = view;
    view.setOnClickListener(new PlaneArrowClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iBtn_of_face_follow, "field 'iBtnOfFaceFollow' and method 'onClick'");
    target.iBtnOfFaceFollow = finder.castView(view, R.id.iBtn_of_face_follow, "field 'iBtnOfFaceFollow'");
    viewBinding.faceFollowView = view;
    view.setOnClickListener(new FaceFollowClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iBtn_of_body_follow, "field 'iBtnOfBodyFollow' and method 'onClick'");
    target.iBtnOfBodyFollow = finder.castView(view, R.id.iBtn_of_body_follow, "field 'iBtnOfBodyFollow'");
    viewBinding.bodyFollowView = view;
    view.setOnClickListener(new BodyFollowClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iBtn_of_fast_mode, "field 'iBtnOfFastMode' and method 'onClick'");
    target.iBtnOfFastMode = finder.castView(view, R.id.iBtn_of_fast_mode, "field 'iBtnOfFastMode'");
    viewBinding.fastModeView = view;
    view.setOnClickListener(new FastModeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iBtn_of_store_to_sd, "field 'iBtnOfStoreToSd' and method 'onClick'");
    target.iBtnOfStoreToSd = finder.castView(view, R.id.iBtn_of_store_to_sd, "field 'iBtnOfStoreToSd'");
    viewBinding.storeToSdView = view;
    view.setOnClickListener(new StoreToSdClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iBtn_of_wifMode, "field 'iBtnOfWifMode' and method 'onClick'");
    target.iBtnOfWifMode = finder.castView(view, R.id.iBtn_of_wifMode, "field 'iBtnOfWifMode'");
    viewBinding.wifModeView = view;
    view.setOnClickListener(new WifModeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iBtn_of_openGps, "field 'iBtnOfOpenGps' and method 'onClick'");
    target.iBtnOfOpenGps = finder.castView(view, R.id.iBtn_of_openGps, "field 'iBtnOfOpenGps'");
    viewBinding.openGpsView = view;
    view.setOnClickListener(new OpenGpsClickListener(this,target));
    // The layout gets no listener and no stored view, so unbinding it only means nulling this one
    // field.
    target.llOfBodyFollow = finder.castView(finder.findRequiredView(source, R.id.ll_of_body_follow, "field 'llOfBodyFollow'"), R.id.ll_of_body_follow, "field 'llOfBodyFollow'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the dialog and the eight clickable views between bind and unbind. A non-null target is
   * what marks the bindings as still live.
   */
  protected static class ViewUnbinder<T extends MoreSettingDialog> implements Unbinder {
    private T target;

    View muteSwitchView;

    View planeArrowView;

    View faceFollowView;

    View bodyFollowView;

    View fastModeView;

    View storeToSdView;

    View wifModeView;

    View openGpsView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, instead of touching listeners and
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Nulled after unbindViews finishes, so the guard above rejects every later call.
      target = null;
    }

    /**
     * Detaches each button's listener before nulling the field it was bound to, then nulls the
     * layout field. Afterwards every field that bind set is back to null.
     */
    protected void unbindViews(T target) {
      muteSwitchView.setOnClickListener(null);
      target.iBtnOfMuteSwitch = null;
      planeArrowView.setOnClickListener(null);
      target.iBtnOfPlaneArrow = null;
      faceFollowView.setOnClickListener(null);
      target.iBtnOfFaceFollow = null;
      bodyFollowView.setOnClickListener(null);
      target.iBtnOfBodyFollow = null;
      fastModeView.setOnClickListener(null);
      target.iBtnOfFastMode = null;
      storeToSdView.setOnClickListener(null);
      target.iBtnOfStoreToSd = null;
      wifModeView.setOnClickListener(null);
      target.iBtnOfWifMode = null;
      openGpsView.setOnClickListener(null);
      target.iBtnOfOpenGps = null;
      target.llOfBodyFollow = null;
    }
  }
}
