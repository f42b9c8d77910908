/*
 * Per-tick callback that stamps the tick into the last element of a short array, sends the whole
 * array through CommandSender and logs each value. From tick 3 on, it also cancels the
 * select-follow subscription.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.CommandSender;
import com.gartavio.www.uav.support.LogUtils;

class ShortArrayTickAction implements rx.functions.Action1 {
    final ControlActivity3 activity;
    /**
     * Written in place on every tick, so the caller's array sees the change. It must have at least
     * one element.
     */
    final short[] values;

    ShortArrayTickAction(ControlActivity3 activity, short[] values) {
        this.activity = activity;
        this.values = values;
    }

    public void onValuesTick(Long tick) {
        if (tick >= 3l) {
            activity.unsubscribeSubscription(activity.selectFollowSubscription);
        }
        // the last slot carries the tick count
        values[values.length - 1] = tick.shortValue();
        CommandSender.getInstance().sendShortsAsync(values);
        for (short value : values) {
            LogUtils.logDebug("short value = " + value);
        }
    }

    @Override
    public void call(Object o) {
        onValuesTick((Long) o);
    }
}
