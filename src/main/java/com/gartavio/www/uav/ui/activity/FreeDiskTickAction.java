/*
 * Tick action that, on each emission, passes the count, a fixed command and the free-disk
 * subscription to the activity's sendIntervalUdp helper.
 */
package com.gartavio.www.uav.ui.activity;

class FreeDiskTickAction implements rx.functions.Action1 {
  final ControlActivity2 activity;

  FreeDiskTickAction(ControlActivity2 activity) {
    this.activity = activity;
  }

  public void onFreeDiskTick(Long time) {
    activity.sendIntervalUdp(time, "8013", activity.getFreeDiskSubscription);
  }

  @Override
  public void call(Object value) {
    onFreeDiskTick((Long)value);
  }
}
