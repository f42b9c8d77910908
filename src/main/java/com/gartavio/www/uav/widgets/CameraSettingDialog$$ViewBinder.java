/*
 * Binds the camera setting dialog's sixteen ImageView and SeekBar fields to views found by id in a
 * given source, and clears them again later. bind creates the unbinder first. It then fills each
 * field by looking its view up and casting it to the field's type. The returned DialogUnbinder
 * holds the same target, and its one-shot unbind sets every one of those fields back to null.
 */
package com.gartavio.www.uav.widgets;

import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class CameraSettingDialog$$ViewBinder<T extends CameraSettingDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup, so a subclass that overrides createUnbinder gets
    // its own type returned. If a lookup below fails, the exception leaves bind before this
    // unbinder is handed out.
    DialogUnbinder<T> unbinder = createUnbinder(target);
    // Each field is required: findRequiredView fails when the id is absent from source, and the
    // quoted description names the field in that error. castView then converts the found View to
    // the field's declared type, which is ImageView here and SeekBar for the sb fields.
    target.ivOfDelaySettingBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_delay_setting_bg, "field 'ivOfDelaySettingBg'"), R.id.iv_of_delay_setting_bg, "field 'ivOfDelaySettingBg'");
    target.ivOfDelaySelected = finder.castView(finder.findRequiredView(source, R.id.iv_of_delay_selected, "field 'ivOfDelaySelected'"), R.id.iv_of_delay_selected, "field 'ivOfDelaySelected'");
    target.sbOfDelaySetting = finder.castView(finder.findRequiredView(source, R.id.sb_of_delay_setting, "field 'sbOfDelaySetting'"), R.id.sb_of_delay_setting, "field 'sbOfDelaySetting'");
    target.ivOfPxSettingBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_px_setting_bg, "field 'ivOfPxSettingBg'"), R.id.iv_of_px_setting_bg, "field 'ivOfPxSettingBg'");
    target.ivOfPxSelected = finder.castView(finder.findRequiredView(source, R.id.iv_of_px_selected, "field 'ivOfPxSelected'"), R.id.iv_of_px_selected, "field 'ivOfPxSelected'");
    target.sbOfPxSetting = finder.castView(finder.findRequiredView(source, R.id.sb_of_px_setting, "field 'sbOfPxSetting'"), R.id.sb_of_px_setting, "field 'sbOfPxSetting'");
    target.ivOfFpsSettingBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_fps_setting_bg, "field 'ivOfFpsSettingBg'"), R.id.iv_of_fps_setting_bg, "field 'ivOfFpsSettingBg'");
    target.ivOfFpsSelected = finder.castView(finder.findRequiredView(source, R.id.iv_of_fps_selected, "field 'ivOfFpsSelected'"), R.id.iv_of_fps_selected, "field 'ivOfFpsSelected'");
    target.sbOfFpsSetting = finder.castView(finder.findRequiredView(source, R.id.sb_of_fps_setting, "field 'sbOfFpsSetting'"), R.id.sb_of_fps_setting, "field 'sbOfFpsSetting'");
    target.ivOfWhiteBalanceSettingBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_white_balance_setting_bg, "field 'ivOfWhiteBalanceSettingBg'"), R.id.iv_of_white_balance_setting_bg, "field 'ivOfWhiteBalanceSettingBg'");
    target.ivOfWhiteBalanceSelected = finder.castView(finder.findRequiredView(source, R.id.iv_of_white_balance_selected, "field 'ivOfWhiteBalanceSelected'"), R.id.iv_of_white_balance_selected, "field 'ivOfWhiteBalanceSelected'");
    target.sbOfWhiteBalanceSetting = finder.castView(finder.findRequiredView(source, R.id.sb_of_white_balance_setting, "field 'sbOfWhiteBalanceSetting'"), R.id.sb_of_white_balance_setting, "field 'sbOfWhiteBalanceSetting'");
    target.ivOfDelayText = finder.castView(finder.findRequiredView(source, R.id.iv_of_delay_text, "field 'ivOfDelayText'"), R.id.iv_of_delay_text, "field 'ivOfDelayText'");
    target.ivOfPxText = finder.castView(finder.findRequiredView(source, R.id.iv_of_px_text, "field 'ivOfPxText'"), R.id.iv_of_px_text, "field 'ivOfPxText'");
    target.ivOfFpsText = finder.castView(finder.findRequiredView(source, R.id.iv_of_fps_text, "field 'ivOfFpsText'"), R.id.iv_of_fps_text, "field 'ivOfFpsText'");
    target.ivOfWbText = finder.castView(finder.findRequiredView(source, R.id.iv_of_wb_text, "field 'ivOfWbText'"), R.id.iv_of_wb_text, "field 'ivOfWbText'");
    return unbinder;
  }

  /**
   * Hook for subclasses: returning a subclass of DialogUnbinder lets them clear extra fields by
   * overriding releaseViews.
   */
  protected DialogUnbinder<T> createUnbinder(T target) {
    return new DialogUnbinder<>(target);
  }

  /**
   * Keeps the bound target until unbind so the same fields can be cleared later. The target
   * reference is the only state, and it also serves as the already-unbound flag.
   */
  protected static class DialogUnbinder<T extends CameraSettingDialog> implements Unbinder {
    private T target;
    protected DialogUnbinder(T target) {
      this.target = target;
    }

    /**
     * Mirrors bind field for field. A field added to bind but not here would keep its view after
     * unbind.
     */
    protected void releaseViews(T target) {
      target.ivOfDelaySettingBg = null;
      target.ivOfDelaySelected = null;
      target.sbOfDelaySetting = null;
      target.ivOfPxSettingBg = null;
      target.ivOfPxSelected = null;
      target.sbOfPxSetting = null;
      target.ivOfFpsSettingBg = null;
      target.ivOfFpsSelected = null;
      target.sbOfFpsSetting = null;
      target.ivOfWhiteBalanceSettingBg = null;
      target.ivOfWhiteBalanceSelected = null;
      target.sbOfWhiteBalanceSetting = null;
      target.ivOfDelayText = null;
      target.ivOfPxText = null;
      target.ivOfFpsText = null;
      target.ivOfWbText = null;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target arms the check above and stops this unbinder from keeping the dialog
      // reachable.
      target = null;
    }
  }
}
