/*
 * Tick action that, on each emission, passes the count, a fixed command and the system-version
 * subscription to the activity's sendIntervalUdp helper.
 */
package com.gartavio.www.uav.ui.activity;

class SystemVersionTickAction implements rx.functions.Action1 {
  final ControlActivity2 activity;

  SystemVersionTickAction(ControlActivity2 activity) {
    this.activity = activity;
  }

  public void onSystemVersionTick(Long time) {
    activity.sendIntervalUdp(time, "8010", activity.getSystemSubscription);
  }

  @Override
  public void call(Object value) {
    onSystemVersionTick((Long)value);
  }
}
