/*
 * Per-tick callback that passes each tick, its fixed command and the activity's follow-mode
 * subscription to sendIntervalUdp, leaving the sending to that method.
 */
package com.gartavio.www.uav.ui.activity;

class FollowModeTickAction implements rx.functions.Action1 {
    final ControlActivity3 activity;
    final String command;

    FollowModeTickAction(ControlActivity3 activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    /**
     * The subscription field is read on every tick, so the activity's current value is passed even
     * after the field is reassigned.
     */
    public void onFollowModeTick(Long tick) {
        activity.sendIntervalUdp(tick, command, activity.followModeSubscription);
    }

    @Override
    public void call(Object o) {
        onFollowModeTick((Long) o);
    }
}
