/*
 * Forwards clicks from a ButterKnife binding to the control activity's single onClick handler;
 * DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlBindClick extends DebouncingOnClickListener {
    final ControlActivity activity;
    final ControlActivity$$ViewBinder binder;

    ControlBindClick(ControlActivity$$ViewBinder binder, ControlActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
