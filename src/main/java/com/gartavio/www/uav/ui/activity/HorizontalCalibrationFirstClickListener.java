/*
 * Routes debounced clicks to HorizontalCalibrationActivity.onClick, handing over the clicked view;
 * the ButterKnife base class filters taps that follow one another too quickly, before doClick is
 * called.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HorizontalCalibrationFirstClickListener extends DebouncingOnClickListener {
  private final HorizontalCalibrationActivity$$ViewBinder binder;
  private final HorizontalCalibrationActivity activity;

  HorizontalCalibrationFirstClickListener(HorizontalCalibrationActivity$$ViewBinder binder, HorizontalCalibrationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
