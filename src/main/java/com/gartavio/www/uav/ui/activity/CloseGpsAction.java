/*
 * Rx action that, for each Long it receives, asks SettingActivity to send the fixed command "1104"
 * through sendIntervalUdp, passing the activity's closeGpsSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

class CloseGpsAction implements Action1 {
  final SettingActivity activity;
  CloseGpsAction(SettingActivity activity) {
    this.activity = activity;
  }
  public void sendCloseGps(Long l) {
    activity.sendIntervalUdp(l, "1104", activity.closeGpsSubscription);
  }
  @Override public void call(Object o) {
    sendCloseGps((Long) o);
  }
}
