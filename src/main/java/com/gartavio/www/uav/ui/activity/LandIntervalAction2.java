/*
 * Per-tick callback that passes "8003,yes" and the current ensureLandSubscription to
 * sendIntervalUdp, then calls closeFollow.
 */
package com.gartavio.www.uav.ui.activity;

class LandIntervalAction2 implements rx.functions.Action1 {
    final LandConfirmListener2 landConfirmListener;

    LandIntervalAction2(LandConfirmListener2 listener) {
        landConfirmListener = listener;
    }

    public void onLandTick(Long tick) {
        landConfirmListener.activity.sendIntervalUdp(tick,
                "8003,yes", landConfirmListener.activity.ensureLandSubscription);
        // closeFollow runs on every tick, not just once, and always after the send call.
        landConfirmListener.activity.closeFollow();
    }

    @Override
    public void call(Object o) {
        onLandTick((Long) o);
    }
}
