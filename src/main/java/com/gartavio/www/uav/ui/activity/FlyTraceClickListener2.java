/*
 * Debounced click relay for FlyTraceActivity: each click the base class accepts reaches doClick,
 * which passes the clicked view directly to the activity's onClick.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FlyTraceClickListener2 extends DebouncingOnClickListener {
    final FlyTraceActivity$$ViewBinder binder;
    final FlyTraceActivity activity;

    FlyTraceClickListener2(FlyTraceActivity$$ViewBinder binder, FlyTraceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
