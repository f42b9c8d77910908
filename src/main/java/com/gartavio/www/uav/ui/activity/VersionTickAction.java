/*
 * Tick action that, on each emission, passes the count, a fixed command and the version
 * subscription to the activity's sendIntervalUdp helper.
 */
package com.gartavio.www.uav.ui.activity;

class VersionTickAction implements rx.functions.Action1 {
  final ControlActivity2 activity;

  VersionTickAction(ControlActivity2 activity) {
    this.activity = activity;
  }

  public void onVersionTick(Long time) {
    activity.sendIntervalUdp(time, "8002", activity.getVersionSubscription);
  }

  @Override
  public void call(Object value) {
    onVersionTick((Long)value);
  }
}
