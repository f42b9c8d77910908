/*
 * Rx action that, for each Long it receives, asks SettingActivity to send the fixed command "1203"
 * through sendIntervalUdp, passing the activity's rotateTestSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

class RotateTestAction implements Action1 {
  final SettingActivity activity;
  RotateTestAction(SettingActivity activity) {
    this.activity = activity;
  }
  public void sendRotateTest(Long l) {
    activity.sendIntervalUdp(l, "1203", activity.rotateTestSubscription);
  }
  @Override public void call(Object o) {
    sendRotateTest((Long) o);
  }
}
