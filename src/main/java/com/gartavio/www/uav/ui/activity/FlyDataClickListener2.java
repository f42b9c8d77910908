/*
 * Debounced click relay for FlyDataActivity: doClick runs only for clicks the base class accepts
 * and hands the same view straight to the activity's onClick.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FlyDataClickListener2 extends DebouncingOnClickListener {
    final FlyDataActivity$$ViewBinder binder;
    final FlyDataActivity activity;

    FlyDataClickListener2(FlyDataActivity$$ViewBinder binder, FlyDataActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
