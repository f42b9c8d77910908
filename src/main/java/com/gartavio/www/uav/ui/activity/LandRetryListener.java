/*
 * Dialog button handler with the same restart sequence as LandConfirmListener: the previous
 * ensureLandSubscription is passed to unsubscribeSubscription first, then intervalObservable is
 * subscribed to an EnsureLandAction built from this listener.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

/**
 * 请求飞机降落并多次发送降落信号
 */

class LandRetryListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    LandRetryListener(ControlActivity controlActivity) {
        this.activity = controlActivity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unsubscribeSubscription(activity.ensureLandSubscription);
        activity.ensureLandSubscription = activity.intervalObservable.subscribe(new EnsureLandAction(this));
    }
}
