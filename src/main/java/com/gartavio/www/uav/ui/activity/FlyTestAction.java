/*
 * Rx action that, for each Long it receives, asks SettingActivity to send the fixed command "1202"
 * through sendIntervalUdp, passing the activity's flyTestSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

class FlyTestAction implements Action1 {
  final SettingActivity activity;
  FlyTestAction(SettingActivity activity) {
    this.activity = activity;
  }
  public void sendFlyTest(Long l) {
    activity.sendIntervalUdp(l, "1202", activity.flyTestSubscription);
  }
  @Override public void call(Object o) {
    sendFlyTest((Long) o);
  }
}
