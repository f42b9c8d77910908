/*
 * Dialog button handler that restarts the land-confirm stream. It cancels any running
 * ensureLandSubscription, then subscribes LandIntervalAction2 to the shared intervalObservable and
 * stores the new subscription.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class LandConfirmListener2 implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    LandConfirmListener2(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling first keeps a single land-confirm stream alive when the dialog is confirmed
        // again.
        activity.unsubscribeSubscription(activity.ensureLandSubscription);
        activity.ensureLandSubscription = activity.intervalObservable
                .subscribe(new LandIntervalAction2(this));

    }
}
