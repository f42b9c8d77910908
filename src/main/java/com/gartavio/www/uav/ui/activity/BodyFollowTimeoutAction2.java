/*
 * Per-tick callback that resends a fixed command through the UDP client and gives up once the tick
 * passes 15, cancelling the activity's body subscription and reporting failure.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.DroneUdpClient;

class BodyFollowTimeoutAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;
    final String command;

    BodyFollowTimeoutAction2(ControlActivity3 activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    /**
     * The command is sent before the limit check, so tick 16 still sends once more. From tick 16
     * on, bodyFollowFailed runs even when bodySubscription is null; only the cancel is skipped.
     */
    public void onBodyFollowTick(Long tick) {
        DroneUdpClient.getInstance().sendCommand(command);
        if (tick > 15) {
            if (activity.bodySubscription != null) {
                activity.bodySubscription.unsubscribe();
            }
            activity.bodyFollowFailed();
        }
    }

    @Override
    public void call(Object o) {
        onBodyFollowTick((Long) o);
    }
}
