/*
 * Tick action that, on each emission, passes the count, a fixed command and the take-off
 * subscription to the activity's sendIntervalUdp helper.
 */
package com.gartavio.www.uav.ui.activity;

class TakeOffTickAction implements rx.functions.Action1 {
  final ControlActivity2 activity;

  TakeOffTickAction(ControlActivity2 activity) {
    this.activity = activity;
  }

  public void onTakeOffTick(Long time) {
    activity.sendIntervalUdp(time, "1001", activity.takeOffSubscription);
  }

  @Override
  public void call(Object value) {
    onTakeOffTick((Long)value);
  }
}
