package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlaneUpdateBindClick extends DebouncingOnClickListener {
    final PlaneUpdateActivity activity;
    final PlaneUpdateActivity$$ViewBinder binder;

    PlaneUpdateBindClick(PlaneUpdateActivity$$ViewBinder binder, PlaneUpdateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
