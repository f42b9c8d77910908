/*
 * Per-tick callback that shows elapsed time in tvOfVideoTime. The tick is taken as seconds,
 * converted to milliseconds and formatted with the pattern "HH:mm:ss".
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.DateUtils;

class VideoTimeAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;

    VideoTimeAction2(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onVideoTime(Long tick) {
        // For example, tick 75 is passed to formatMillis as 75000 ms.
        final String nowTime = DateUtils.formatMillis(tick * 1000, "HH:mm:ss");
        activity.tvOfVideoTime.setText(nowTime);
    }

    @Override
    public void call(Object o) {
        onVideoTime((Long) o);
    }
}
