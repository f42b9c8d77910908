/*
 * Timer action that, on each tick, has the activity send the "1026" command, passing the tick
 * count and the activity's getWifiModeSubscription along to sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

final class ControlActivity3WifiModePoller implements Action1<Long> {

    final ControlActivity3 activity;

    ControlActivity3WifiModePoller(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void onWifiModeTick(Long aLong) {
        activity.sendIntervalUdp(aLong, "1026", activity.getWifiModeSubscription);
    }

    @Override
    public void call(Long aLong) {
        onWifiModeTick(aLong);
    }
}
