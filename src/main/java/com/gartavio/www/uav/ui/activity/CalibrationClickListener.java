/*
 * ButterKnife click handler that forwards each click on a bound view to
 * CalibrationActivity.onClick. The debouncing base class drops rapid repeat clicks and calls
 * doClick only for the clicks it lets through.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CalibrationClickListener extends DebouncingOnClickListener {
    final CalibrationActivity$$ViewBinder viewBinder;
    final CalibrationActivity activity;

    CalibrationClickListener(CalibrationActivity$$ViewBinder viewBinder, CalibrationActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
