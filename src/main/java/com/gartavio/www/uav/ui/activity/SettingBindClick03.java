/*
 * Forwards debounced clicks from a bound settings view to SettingActivity's onClick; the base
 * class drops repeat taps that arrive before doClick runs.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingBindClick03 extends DebouncingOnClickListener {
    final SettingActivity activity;
    final SettingActivity$$ViewBinder binder;

    SettingBindClick03(SettingActivity$$ViewBinder binder, SettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
