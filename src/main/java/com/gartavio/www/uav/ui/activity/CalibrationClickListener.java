package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks and calls doClick, which forwards the view
 * to CalibrationActivity.onClick.
 */
class CalibrationClickListener extends DebouncingOnClickListener {
    final CalibrationActivity$$ViewBinder viewBinder;
    final CalibrationActivity activity;

    CalibrationClickListener(CalibrationActivity$$ViewBinder viewBinder1, CalibrationActivity calibrationActivity1) {
        viewBinder = viewBinder1;
        activity = calibrationActivity1;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
