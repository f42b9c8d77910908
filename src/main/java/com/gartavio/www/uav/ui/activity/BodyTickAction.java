/*
 * Per-tick RxJava action that sends a fixed command through the activity's UDP control API on
 * every emission.
 */
package com.gartavio.www.uav.ui.activity;

class BodyTickAction implements rx.functions.Action1 {
  final String command;

  final ControlActivity2 activity;

  BodyTickAction(ControlActivity2 activity, String command) {
    this.activity = activity;
    this.command = command;
  }

  public void onBodyTick(Long time) {
    activity.udpControlApi.sendCommand(command);
    // The command is still sent on the tick that first exceeds 15, for example 16, and only then
    // is the subscription cancelled.
    if (time > 15 && activity.bodySubscription != null) {
      activity.bodySubscription.unsubscribe();
    }
  }

  @Override
  public void call(Object value) {
    onBodyTick((Long)value);
  }
}
