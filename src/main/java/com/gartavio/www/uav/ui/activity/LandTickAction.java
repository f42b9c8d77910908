/*
 * Tick action that, on each emission, passes the count, a fixed command and the land subscription
 * to the activity's sendIntervalUdp helper.
 */
package com.gartavio.www.uav.ui.activity;

class LandTickAction implements rx.functions.Action1 {
  final ControlActivity2 activity;

  LandTickAction(ControlActivity2 activity) {
    this.activity = activity;
  }

  public void onLandTick(Long time) {
    activity.sendIntervalUdp(time, "1002", activity.landSubscription);
  }

  @Override
  public void call(Object value) {
    onLandTick((Long)value);
  }
}
