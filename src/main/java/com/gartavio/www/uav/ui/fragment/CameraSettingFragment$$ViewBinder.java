/*
 * ButterKnife binder for CameraSettingFragment covering four settings rows: delay, px, fps and
 * white balance. For each row, bind stores a background image, a SeekBar and a selected-marker
 * image into the target's fields, looking each one up as a required view by id in the source. The
 * returned unbinder keeps the target until unbind clears all twelve fields.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class CameraSettingFragment$$ViewBinder<T extends com.gartavio.www.uav.ui.fragment.CameraSettingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CameraSettingFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is followed by a cast into the field's declared type; the string names the field
    // for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.iv_of_delay_setting_bg, "field 'ivOfDelaySettingBg'");
    target.ivOfDelaySettingBg = finder.castView(view, R.id.iv_of_delay_setting_bg, "field 'ivOfDelaySettingBg'");
    view = finder.findRequiredView(source, R.id.sb_of_delay_setting, "field 'sbOfDelaySetting'");
    target.sbOfDelaySetting = finder.castView(view, R.id.sb_of_delay_setting, "field 'sbOfDelaySetting'");
    view = finder.findRequiredView(source, R.id.iv_of_px_setting_bg, "field 'ivOfPxSettingBg'");
    target.ivOfPxSettingBg = finder.castView(view, R.id.iv_of_px_setting_bg, "field 'ivOfPxSettingBg'");
    view = finder.findRequiredView(source, R.id.sb_of_px_setting, "field 'sbOfPxSetting'");
    target.sbOfPxSetting = finder.castView(view, R.id.sb_of_px_setting, "field 'sbOfPxSetting'");
    view = finder.findRequiredView(source, R.id.iv_of_fps_setting_bg, "field 'ivOfFpsSettingBg'");
    target.ivOfFpsSettingBg = finder.castView(view, R.id.iv_of_fps_setting_bg, "field 'ivOfFpsSettingBg'");
    view = finder.findRequiredView(source, R.id.sb_of_fps_setting, "field 'sbOfFpsSetting'");
    target.sbOfFpsSetting = finder.castView(view, R.id.sb_of_fps_setting, "field 'sbOfFpsSetting'");
    view = finder.findRequiredView(source, R.id.iv_of_white_balance_setting_bg, "field 'ivOfWhiteBalanceSettingBg'");
    target.ivOfWhiteBalanceSettingBg = finder.castView(view, R.id.iv_of_white_balance_setting_bg, "field 'ivOfWhiteBalanceSettingBg'");
    view = finder.findRequiredView(source, R.id.sb_of_white_balance_setting, "field 'sbOfWhiteBalanceSetting'");
    target.sbOfWhiteBalanceSetting = finder.castView(view, R.id.sb_of_white_balance_setting, "field 'sbOfWhiteBalanceSetting'");
    // The four selected markers are the ImageViews whose left margin CameraSettingFragment moves
    // to show the chosen tick.
    view = finder.findRequiredView(source, R.id.iv_of_delay_selected, "field 'ivOfDelaySelected'");
    target.ivOfDelaySelected = finder.castView(view, R.id.iv_of_delay_selected, "field 'ivOfDelaySelected'");
    view = finder.findRequiredView(source, R.id.iv_of_px_selected, "field 'ivOfPxSelected'");
    target.ivOfPxSelected = finder.castView(view, R.id.iv_of_px_selected, "field 'ivOfPxSelected'");
    view = finder.findRequiredView(source, R.id.iv_of_fps_selected, "field 'ivOfFpsSelected'");
    target.ivOfFpsSelected = finder.castView(view, R.id.iv_of_fps_selected, "field 'ivOfFpsSelected'");
    view = finder.findRequiredView(source, R.id.iv_of_white_balance_selected, "field 'ivOfWhiteBalanceSelected'");
    target.ivOfWhiteBalanceSelected = finder.castView(view, R.id.iv_of_white_balance_selected, "field 'ivOfWhiteBalanceSelected'");
    // Returns the unbinder created before any lookup, which already holds the target.
    return unbinder;
  }

  protected CameraSettingFragmentUnbinder<T> createUnbinder(T target) {
    // A protected factory, so a subclass binder can return its own unbinder type.
    return new CameraSettingFragmentUnbinder<>(target);
  }

  protected static class CameraSettingFragmentUnbinder<T extends com.gartavio.www.uav.ui.fragment.CameraSettingFragment> implements Unbinder {
    private T target;

    protected CameraSettingFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // One-shot: the target is dropped after release, so calling unbind twice throws instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // Clears every field bound above, in the same order, so the fragment no longer holds any of
      // these views.
      target.ivOfDelaySettingBg = null;
      target.sbOfDelaySetting = null;
      target.ivOfPxSettingBg = null;
      target.sbOfPxSetting = null;
      target.ivOfFpsSettingBg = null;
      target.sbOfFpsSetting = null;
      target.ivOfWhiteBalanceSettingBg = null;
      target.sbOfWhiteBalanceSetting = null;
      target.ivOfDelaySelected = null;
      target.ivOfPxSelected = null;
      target.ivOfFpsSelected = null;
      target.ivOfWhiteBalanceSelected = null;
    }
  }
}
