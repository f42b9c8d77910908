/*
 * Timer action that, on each tick, has the activity send the "8002" command, passing the tick
 * count and the activity's getVersionSubscription along to sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

final class ControlActivity3VersionPoller2 implements Action1<Long> {

    final ControlActivity3 activity;

    ControlActivity3VersionPoller2(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onVersionTick(Long aLong) {
        activity.sendIntervalUdp(aLong, "8002", activity.getVersionSubscription);
    }

    @Override
    public void call(Long aLong) {
        onVersionTick(aLong);
    }

}
