/*
 * Shows each tick as elapsed video time. The count is taken as seconds, multiplied by 1000 and
 * formatted as HH:mm:ss, e.g. 3725 becomes 3725000 ms. The TextView is set here, so delivery must
 * be on the main thread.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.DateUtils;

import rx.functions.Action1;

final class VideoTimeSubscriber implements Action1<Long> {

    final ControlActivity2 activity;

    VideoTimeSubscriber(ControlActivity2 activity) {
        this.activity = activity;
    }

    public void showVideoTime(Long aLong) {
        String videoTime = DateUtils.formatMillis(aLong * 1000, "HH:mm:ss");
        activity.tvOfVideoTime.setText(videoTime);
    }

    @Override
    public void call(Long aLong) {
        showVideoTime(aLong);
    }
}
