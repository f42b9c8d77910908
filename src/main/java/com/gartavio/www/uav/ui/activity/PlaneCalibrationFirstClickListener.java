/*
 * Passes debounced clicks to PlaneCalibrationActivity.onClick with the clicked view; the
 * ButterKnife DebouncingOnClickListener base filters rapid repeat taps before doClick is called.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlaneCalibrationFirstClickListener extends DebouncingOnClickListener {
  private final PlaneCalibrationActivity$$ViewBinder binder;
  private final PlaneCalibrationActivity activity;

  PlaneCalibrationFirstClickListener(PlaneCalibrationActivity$$ViewBinder binder, PlaneCalibrationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
