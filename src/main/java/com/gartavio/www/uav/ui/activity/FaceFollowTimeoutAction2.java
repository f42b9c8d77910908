/*
 * Per-tick callback that resends a fixed command over UDP. Once the tick passes 15, it stops its
 * subscription, reports the failure, shows a send-failed toast and resets the follow UI to off.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.support.ToastUtils;

class FaceFollowTimeoutAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;
    final String command;

    FaceFollowTimeoutAction2(ControlActivity3 activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    public void onFaceFollowTick(Long tick) {
        DroneUdpClient.getInstance().sendCommand(command);
        // Every failure step here requires faceSubscription to be non-null. After tick 15 with no
        // subscription, the command keeps being sent and nothing else happens.
        if (tick > 15 && activity.faceSubscription != null) {
            activity.faceSubscription.unsubscribe();
            activity.faceFollowFailed();
            ToastUtils.showResource(R.string.command_send_failed);
            activity.updateFollowUI(false);
        }
    }

    @Override
    public void call(Object o) {
        onFaceFollowTick((Long) o);
    }
}
