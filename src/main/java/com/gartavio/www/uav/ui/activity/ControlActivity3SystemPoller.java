/*
 * Timer action that, on each tick, has the activity send the "8010" command, passing the tick
 * count and the activity's getSystemSubscription along to sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

final class ControlActivity3SystemPoller implements Action1<Long> {

    final ControlActivity3 activity;

    ControlActivity3SystemPoller(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onSystemTick(Long aLong) {
        activity.sendIntervalUdp(aLong, "8010", activity.getSystemSubscription);
    }

    @Override
    public void call(Long aLong) {
        onSystemTick(aLong);
    }

}
