/*
 * Dialog button handler that replaces any ensure-land polling with a new subscription to the
 * activity's shared interval observable, with EnsureLandTickAction2 handling each tick.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class EnsureLandDialogListener2 implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  EnsureLandDialogListener2(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Cancelling first keeps two pollers from sending at the same time.
    activity.unsubscribeSubscription(activity.ensureLandSubscription);
    activity.ensureLandSubscription = activity.intervalObservable.subscribe(new EnsureLandTickAction2(
        this));
  }
}
