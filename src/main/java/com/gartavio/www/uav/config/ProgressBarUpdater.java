/*
 * Redraws a ProgressBarMonitor's bar on each one-second tick on the main thread, making the bar
 * visible and setting the percentage.
 */
package com.gartavio.www.uav.config;

import android.view.View;

import com.gartavio.www.uav.support.LogUtils;

import rx.functions.Action1;

class ProgressBarUpdater implements Action1 {
    final ProgressBarMonitor monitor;

    ProgressBarUpdater(ProgressBarMonitor progressBarMonitor) {
        monitor = progressBarMonitor;
    }

    public void onTick(Long tick) {

        if (monitor.progressBar != null) {
            if (monitor.progressBar.getVisibility() == View.GONE)
                monitor.progressBar.setVisibility(View.VISIBLE);
            // Skipped when the size is 0 to avoid division by zero; e.g. 3,500 of 10,000 bytes
            // gives 35.
            if (monitor.maxSize != 0)
                monitor.progressBar.setProgress((int) (monitor.currentSize * 100 / monitor.maxSize));
            LogUtils.logErrorMessage("progress = "+monitor.progressBar.getProgress());
        }
    }

    @Override
    public void call(Object o) {
        onTick((Long) o);
    }
}
