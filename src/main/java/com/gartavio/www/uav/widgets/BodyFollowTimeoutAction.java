package com.gartavio.www.uav.widgets;

import com.gartavio.www.uav.net.DroneUdpClient;

import rx.functions.Action1;

class BodyFollowTimeoutAction implements Action1<Long> {
  final MoreSettingDialog dialog;
  final String command;

  BodyFollowTimeoutAction(MoreSettingDialog dialog, String command) {
    this.dialog = dialog;
    this.command = command;
  }

  @Override
  public void call(Long tick) {
    // Sent on every tick; after tick 15 the loop stops and the switch is turned back off.
    DroneUdpClient.getInstance().sendCommand(command);
    if (tick > 15) {
      if (dialog.bodySubscription != null)
        dialog.bodySubscription.unsubscribe();
      dialog.bodyFollowFailed();
    }
  }
}
