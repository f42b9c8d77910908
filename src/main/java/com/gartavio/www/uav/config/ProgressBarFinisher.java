/*
 * Runs on the main thread when a transfer watched by ProgressBarMonitor ends, clearing its
 * counters, hiding its bar and releasing the finish subscription.
 */
package com.gartavio.www.uav.config;

import android.view.View;

import rx.functions.Action1;

class ProgressBarFinisher implements Action1 {
    final ProgressBarMonitor monitor;

    ProgressBarFinisher(ProgressBarMonitor progressBarMonitor) {
        monitor = progressBarMonitor;
    }

    /**
     * value is the 0 that end() emits, so both sizes drop to 0.
     */
    public void onFinished(Integer value) {
        monitor.currentSize = value;
        monitor.maxSize = value;
        if (monitor.progressBar != null) {
            monitor.progressBar.setVisibility(View.GONE);

        }
        if (monitor.finishSubscription != null && !monitor.finishSubscription.isUnsubscribed()){

            monitor.finishSubscription.unsubscribe();
        }
        // download  finish;
    }

    @Override
    public void call(Object o) {
        onFinished((Integer) o);
    }
}
