/*
 * Tick action that resends a fixed command over UDP on every emission and gives up once the count
 * exceeds 15.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

class FaceTickAction implements rx.functions.Action1 {
  final String command;

  final ControlActivity2 activity;

  FaceTickAction(ControlActivity2 activity, String command) {
    this.activity = activity;
    this.command = command;
  }

  public void onFaceTick(Long time) {
    activity.udpControlApi.sendCommand(command);
    // Give-up path: stop polling, run faceFollowFailed, show a send-failed toast and hide the
    // follow-mode button. As before, the command has already been sent on this tick.
    if (time > 15 && activity.faceSubscription != null) {
      activity.faceSubscription.unsubscribe();
      activity.faceFollowFailed();
      ToastUtils.showResource(R.string.command_send_failed);
      activity.iBtnOfFollowMode.setVisibility(View.GONE);
    }
  }

  @Override
  public void call(Object value) {
    onFaceTick((Long)value);
  }
}
