/*
 * Per-tick callback that hands the fixed command "8013" to sendIntervalUdp on every tick, together
 * with the activity's free-disk subscription as it stands at that tick.
 */
package com.gartavio.www.uav.ui.activity;

class FreeDiskTickAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;

    FreeDiskTickAction2(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onFreeDiskTick(Long tick) {
        activity.sendIntervalUdp(tick,
                "8013", activity.getFreeDiskSubscription);
    }

    @Override
    public void call(Object o) {
        onFreeDiskTick((Long) o);
    }
}
