/*
 * Relays clicks to GuideActivity.onClick after DebouncingOnClickListener has filtered rapid
 * repeats; the clicked view is forwarded unchanged for the activity to handle.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickListener extends DebouncingOnClickListener {
    final GuideActivity$$ViewBinder binder;
    final GuideActivity activity;

    GuideClickListener(GuideActivity$$ViewBinder binder, GuideActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
