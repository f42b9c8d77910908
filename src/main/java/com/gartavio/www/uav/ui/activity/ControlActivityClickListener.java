/*
 * Relays clicks to ControlActivity.onClick; the DebouncingOnClickListener base filters rapid
 * repeat clicks and calls doClick only for accepted ones, passing the clicked view unchanged.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlActivityClickListener extends DebouncingOnClickListener {
    final ControlActivity$$ViewBinder binder;
    final ControlActivity activity;

    ControlActivityClickListener(ControlActivity$$ViewBinder binder, ControlActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
