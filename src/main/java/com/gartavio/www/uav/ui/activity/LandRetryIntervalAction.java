/*
 * Per-tick callback that sends "8003,yes" through sendIntervalUdp with the current
 * ensureLandSubscription. Unlike LandIntervalAction2, it does not call closeFollow.
 */
package com.gartavio.www.uav.ui.activity;

class LandRetryIntervalAction implements rx.functions.Action1 {
    final LandRetryConfirmListener landRetryConfirmListener;

    LandRetryIntervalAction(LandRetryConfirmListener listener) {
        landRetryConfirmListener = listener;
    }

    public void onLandRetryTick(Long tick) {
        landRetryConfirmListener.activity.sendIntervalUdp(tick,
                "8003,yes", landRetryConfirmListener.activity.ensureLandSubscription);
    }

    @Override
    public void call(Object o) {
        onLandRetryTick((Long) o);
    }
}
