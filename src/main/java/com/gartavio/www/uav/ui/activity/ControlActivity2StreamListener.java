/*
 * Restarts video each time the Integer stream emits, whatever the value: the activity's
 * StreamHandler plays, then the video surface is hidden and shown again, so it always ends
 * VISIBLE, and the current time in milliseconds is logged.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.support.LogUtils;

import rx.functions.Action1;

final class ControlActivity2StreamListener implements Action1<Integer> {

    final ControlActivity2 activity;

    ControlActivity2StreamListener(ControlActivity2 activity) {
        this.activity = activity;
    }

    public void restartVideo(Integer arg) {
        activity.mStreamHandler.play();
        activity.surfaceVideo.setVisibility(View.GONE);
        activity.surfaceVideo.setVisibility(View.VISIBLE);
        LogUtils.logErrorMessage("realTimePlay----play---2-" + System.currentTimeMillis());
    }

    @Override
    public void call(Integer integer) {
        restartVideo(integer);
    }
}
