/*
 * Rx action that, for each Long it receives, sends an update command through
 * SettingActivity.sendIntervalUdp. It picks the command from updateType and passes 14999 as the
 * last argument.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

class EmergencyUpdateAction implements Action1 {
  final SettingActivity activity;
  EmergencyUpdateAction(SettingActivity activity) {
    this.activity = activity;
  }
  public void sendEmergencyUpdate(Long l) {
    // An updateType of 1 selects "8008"; any other value, such as 0 or 2, selects "8009".
    String command = activity.updateType == 1 ? "8008" : "8009";
    activity.sendIntervalUdp(l, command, activity.droneEmergencyUpdateSubscription, 14999);
  }
  @Override public void call(Object o) {
    sendEmergencyUpdate((Long) o);
  }
}
