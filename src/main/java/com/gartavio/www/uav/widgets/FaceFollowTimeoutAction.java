package com.gartavio.www.uav.widgets;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.support.ToastUtils;

import rx.functions.Action1;

class FaceFollowTimeoutAction implements Action1<Long> {
  final MoreSettingDialog dialog;
  final String command;

  FaceFollowTimeoutAction(MoreSettingDialog dialog, String command) {
    this.dialog = dialog;
    this.command = command;
  }

  @Override
  public void call(Long tick) {
    // Sent on every tick; after tick 15 the loop stops and the switch is turned back off.
    DroneUdpClient.getInstance().sendCommand(command);
    if (tick > 15 && dialog.faceSubscription != null) {
      dialog.faceSubscription.unsubscribe();
      dialog.faceFollowFailed();
      ToastUtils.showResource(R.string.command_send_failed);
    }
  }
}
