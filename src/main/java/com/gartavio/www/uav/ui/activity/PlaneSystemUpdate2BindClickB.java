/*
 * Another binding listener for the same activity; like the first, it sends each debounced click,
 * with the tapped view, to the activity's shared onClick.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlaneSystemUpdate2BindClickB extends DebouncingOnClickListener {
    final PlaneSystemUpdateActivity2 activity;
    final PlaneSystemUpdateActivity2$$ViewBinder binder;

    PlaneSystemUpdate2BindClickB(PlaneSystemUpdateActivity2$$ViewBinder binder, PlaneSystemUpdateActivity2 activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
