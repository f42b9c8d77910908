/*
 * Debounced click relay for GeomagneticCalibrationActivity: doClick runs only for clicks the base
 * class lets through and hands the same view, unexamined, to the activity's onClick handler.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeomagneticClickListener2 extends DebouncingOnClickListener {
    final GeomagneticCalibrationActivity$$ViewBinder binder;
    final GeomagneticCalibrationActivity activity;

    GeomagneticClickListener2(GeomagneticCalibrationActivity$$ViewBinder binder, GeomagneticCalibrationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
