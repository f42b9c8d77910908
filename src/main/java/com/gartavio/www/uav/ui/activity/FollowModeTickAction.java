package com.gartavio.www.uav.ui.activity;

class FollowModeTickAction implements rx.functions.Action1 {
    final ControlActivity3 activity;
    final String command;

    FollowModeTickAction(ControlActivity3 activity2, String command1) {
        activity = activity2;
        command = command1;
    }

    /**
     * Sends the constructor's command on each tick, reading followModeSubscription fresh each
     * time.
     */
    public void onFollowModeTick(Long tick) {
        activity.sendIntervalUdp(tick, command, activity.followModeSubscription);
    }

    @Override
    public void call(Object o) {
        onFollowModeTick((Long) o);
    }
}
