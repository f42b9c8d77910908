/*
 * Dialog button handler that starts sending command "1003". In UDP mode it sends it as a repeating
 * 200 ms stream fed to HomeTickAction; otherwise it sends it once over the TCP socket.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class HomeStartDialogListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    HomeStartDialogListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // udpModle picks the transport and is read at click time.
        if (activity.udpModle) {
            // A new stream starts only when none is live, so repeated clicks do not stack several
            // senders.
            if (activity.homeSubscription == null || activity.homeSubscription.isUnsubscribed()) {
                // interval(0, 200 ms) fires at once and then every 200 ms. Ticks are produced on
                // the io scheduler and delivered on the main thread.
                activity.homeSubscription = Observable
                        .interval(0L, 200L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HomeTickAction(this));
                // Also kept in mSubscriptions alongside the activity's other subscriptions.
                activity.mSubscriptions.add(activity.homeSubscription);
            }
        } else {
            activity.tcpSocketUtils.send("1003");
        }
    }
}
