/*
 * Rx error callback that passes every throwable to LogUtils for logging; it changes no activity
 * state and no views.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;

import rx.functions.Action1;

class ErrorLogAction implements Action1<Throwable> {
    final PlaneSystemUpdateActivity2 activity;

    ErrorLogAction(PlaneSystemUpdateActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtils.logError(throwable);
    }
}
