/*
 * Per-tick callback that sends the command with the tick appended as text through CommandSender,
 * and cancels the activity's select-follow subscription from tick 3 on.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.CommandSender;

class FollowCommandTickAction implements rx.functions.Action1 {
    final ControlActivity3 activity;
    final String command;

    FollowCommandTickAction(ControlActivity3 activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    /**
     * The cancel comes before the send, yet the current tick is still sent. For command "c", tick
     * 2 sends "c,2"; at tick 3 the subscription is cancelled and "c,3" still goes out.
     */
    public void onFollowTick(Long tick) {
        if (tick >= 3l) {
            activity.unsubscribeSubscription(activity.selectFollowSubscription);
        }
        CommandSender.getInstance().sendTextAsync(command + "," + tick);
    }

    @Override
    public void call(Object o) {
        onFollowTick((Long) o);
    }
}
