/*
 * On confirm, sends "1003": in UDP mode through a repeating timer, otherwise once over
 * tcpSocketUtils.
 */
package com.gartavio.www.uav.ui.activity;

import java.util.concurrent.TimeUnit;

import rx.Observable;

class StartHomeTimerListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	StartHomeTimerListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int which ) {
		if (activity.udpModle) {
            // A new timer starts only when none is running, so repeated presses do not stack
            // senders.
            if (activity.homeSubscription == null || activity.homeSubscription.isUnsubscribed()) {
                // Ticks fire at once and then every 200 ms, timed on the io scheduler and
                // delivered on the main thread; the subscription is also added to mSubscriptions.
                activity.homeSubscription = Observable.interval(0L, 200, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io())
                                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HomeCommandAction(this));
                activity.mSubscriptions.add(activity.homeSubscription);
            }
        } else {
            activity.tcpSocketUtils.send("1003");
        }
	}
}
