/*
 * Per-tick callback that forwards each tick to sendIntervalUdp with command "1003" and the
 * activity's current home subscription.
 */
package com.gartavio.www.uav.ui.activity;

class HomeIntervalAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;

    HomeIntervalAction2(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onHomeTick(Long tick) {
        activity.sendIntervalUdp(tick, "1003", activity.homeSubscription);
    }

    @Override
    public void call(Object o) {
        onHomeTick((Long) o);
    }
}
