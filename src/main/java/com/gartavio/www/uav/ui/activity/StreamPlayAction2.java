/*
 * Callback that starts playback on the activity's stream handler when notified, then hides and
 * reshows the video surface. The Integer it receives is not inspected.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.support.LogUtils;

class StreamPlayAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;

    StreamPlayAction2(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onStreamReady(Integer ready) {
        activity.mStreamHandler.play();
        // refresh surface view
        activity.surfaceVideo.setVisibility(View.GONE);
        activity.surfaceVideo.setVisibility(View.VISIBLE);
        LogUtils.logDebug("realTimePlay----play---2-" + System.currentTimeMillis());
    }

    @Override
    public void call(Object o) {
        onStreamReady((Integer) o);
    }
}
