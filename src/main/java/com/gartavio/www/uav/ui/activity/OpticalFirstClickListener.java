/*
 * Forwards debounced clicks to OpticalCalibrationActivity.onClick together with the clicked view;
 * the ButterKnife DebouncingOnClickListener base drops rapid repeat taps before doClick is
 * reached.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpticalFirstClickListener extends DebouncingOnClickListener {
  private final OpticalCalibrationActivity$$ViewBinder binder;
  private final OpticalCalibrationActivity activity;

  OpticalFirstClickListener(OpticalCalibrationActivity$$ViewBinder binder, OpticalCalibrationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
