/*
 * Tick action that, on each emission, passes the count, a fixed command and the home subscription
 * to the activity's sendIntervalUdp helper.
 */
package com.gartavio.www.uav.ui.activity;

class HomeTickAction1 implements rx.functions.Action1 {
  final ControlActivity2 activity;

  HomeTickAction1(ControlActivity2 activity) {
    this.activity = activity;
  }

  public void onHomeTick(Long time) {
    activity.sendIntervalUdp(time, "1003", activity.homeSubscription);
  }

  @Override
  public void call(Object value) {
    onHomeTick((Long)value);
  }
}
