package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

final class FollowModeTickSubscriber implements Action1<Long> {

    final ControlActivity2 activity;
    final String command;

    FollowModeTickSubscriber(ControlActivity2 activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    public void onFollowTick(Long aLong) {
        // Each tick sends the command fixed at construction, with the tick count and
        // followModeSubscription.
        activity.sendIntervalUdp(aLong, command, activity.followModeSubscription);
    }

    @Override
    public void call(Long aLong) {
        onFollowTick(aLong);
    }
}
