/*
 * Butter Knife click listener with debouncing that forwards each click to
 * CalibrationActivity.onClick with the clicked view. The binder reference is only stored.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CalibrationClickListener2 extends DebouncingOnClickListener {
  final CalibrationActivity$$ViewBinder binder;

  final CalibrationActivity activity;

  CalibrationClickListener2(CalibrationActivity$$ViewBinder binder, CalibrationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
