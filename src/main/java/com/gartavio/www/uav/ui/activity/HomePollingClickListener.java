/*
 * Dialog button handler that sends a fixed command. In UDP mode it starts a repeating 200 ms
 * stream that sends the command on each tick; otherwise it sends the command once over the TCP
 * socket.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class HomePollingClickListener implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  HomePollingClickListener(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (activity.udpModle) {
      // A new stream starts only if none is active, so repeated clicks don't stack pollers.
      if (activity.homeSubscription == null || activity.homeSubscription.isUnsubscribed()) {
        // The first tick fires at once, and ticks are delivered to HomeTickAction2 on the main
        // thread.
        activity.homeSubscription = Observable.interval(0L,
            200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HomeTickAction2(this));
        // Also added to mSubscriptions, beside the homeSubscription field reference.
        activity.mSubscriptions.add(activity.homeSubscription);
      }
    } else {
      activity.tcpSocketUtils.send("1003");
    }
  }
}
