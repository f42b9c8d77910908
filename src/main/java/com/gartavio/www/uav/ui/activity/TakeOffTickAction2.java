/*
 * Per-tick callback that forwards each tick to sendIntervalUdp with command "1001" and the
 * activity's current take-off subscription.
 */
package com.gartavio.www.uav.ui.activity;

class TakeOffTickAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;

    TakeOffTickAction2(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onTakeOffTick(Long tick) {
        activity.sendIntervalUdp(tick, "1001", activity.takeOffSubscription);
    }

    @Override
    public void call(Object o) {
        onTakeOffTick((Long) o);
    }
}
