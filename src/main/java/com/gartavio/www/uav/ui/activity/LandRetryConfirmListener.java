/*
 * Performs the same restart as LandConfirmListener2 but uses LandRetryIntervalAction as the
 * subscriber. Any running ensureLandSubscription is cancelled before a new one from
 * intervalObservable replaces it.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class LandRetryConfirmListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    LandRetryConfirmListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without this cancel, the old subscription would keep running, unreferenced, beside the
        // new one.
        activity.unsubscribeSubscription(activity.ensureLandSubscription);
        activity.ensureLandSubscription = activity.intervalObservable
                .subscribe(new LandRetryIntervalAction(this));

    }
}
