/*
 * Dialog button handler that restarts periodic land sending: the current ensureLandSubscription is
 * handed to unsubscribeSubscription, then the field is replaced by a new subscription of
 * intervalObservable to a LandIntervalAction built from this listener.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

/**
 * 多次尝试发送降落指令
 */

class LandConfirmListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    LandConfirmListener(ControlActivity controlActivity) {
        this.activity = controlActivity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unsubscribeSubscription(activity.ensureLandSubscription);
        activity.ensureLandSubscription = activity.intervalObservable.subscribe(new LandIntervalAction(this));
    }
}
