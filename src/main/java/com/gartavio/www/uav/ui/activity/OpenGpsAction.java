/*
 * Rx action that, for each Long it receives, asks SettingActivity to send the fixed command "1103"
 * through sendIntervalUdp, passing the activity's openGpsSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

class OpenGpsAction implements Action1 {
  final SettingActivity activity;
  OpenGpsAction(SettingActivity activity) {
    this.activity = activity;
  }
  public void sendOpenGps(Long l) {
    activity.sendIntervalUdp(l, "1103", activity.openGpsSubscription);
  }
  @Override public void call(Object o) {
    sendOpenGps((Long) o);
  }
}
