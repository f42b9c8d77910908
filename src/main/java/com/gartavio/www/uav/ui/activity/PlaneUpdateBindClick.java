/*
 * Connects a ButterKnife-bound view of the first plane-update activity to its onClick; the
 * debouncing base class suppresses rapid repeat taps before doClick forwards the view.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlaneUpdateBindClick extends DebouncingOnClickListener {
    final PlaneSystemUpdateActivity activity;
    final PlaneSystemUpdateActivity$$ViewBinder binder;

    PlaneUpdateBindClick(PlaneSystemUpdateActivity$$ViewBinder binder, PlaneSystemUpdateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
