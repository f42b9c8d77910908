package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

final class FollowModeTickSubscriber implements Action1<Long> {

    final ControlActivity2 activity;
    final String port;

    FollowModeTickSubscriber(ControlActivity2 activity, String port) {
        this.activity = activity;
        this.port = port;
    }

    public void onFollowTick(Long aLong) {
        // Each tick sends to the port fixed at construction, with the tick count and
        // followModeSubscription.
        activity.sendIntervalUdp(aLong, port, activity.followModeSubscription);
    }

    @Override
    public void call(Long aLong) {
        onFollowTick(aLong);
    }
}
