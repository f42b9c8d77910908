/*
 * Per-tick callback that forwards each tick to sendIntervalUdp with command "1002" and the
 * activity's current land subscription.
 */
package com.gartavio.www.uav.ui.activity;

class LandTickAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;

    LandTickAction2(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onLandTick(Long tick) {
        activity.sendIntervalUdp(tick, "1002", activity.landSubscription);
    }

    @Override
    public void call(Object o) {
        onLandTick((Long) o);
    }
}
