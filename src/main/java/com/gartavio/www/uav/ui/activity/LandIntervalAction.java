/*
 * Per-tick action for the land subscription, which reaches the activity through its parent
 * LandConfirmListener: each Long is sent with "8003,yes" and the current ensureLandSubscription
 * via sendIntervalUdp, and closeFollow is called after every send.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

/**
 * 发送降落指令
 */

class LandIntervalAction implements Action1<Long> {
    final LandConfirmListener parent;

    LandIntervalAction(LandConfirmListener landConfirmListener) {
        this.parent = landConfirmListener;
    }

    public void sendLandInterval(Long aLong) {
        parent.activity.sendIntervalUdp(aLong, "8003,yes", parent.activity.ensureLandSubscription);
        parent.activity.closeFollow();
    }

    @Override
    public void call(Long aLong) {
        sendLandInterval(aLong);
    }
}
