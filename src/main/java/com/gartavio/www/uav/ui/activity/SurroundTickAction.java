/*
 * Tick action holding a command chosen by the caller; each emission passes the count, that command
 * and the surround subscription to sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

class SurroundTickAction implements rx.functions.Action1 {
  final String command;

  final ControlActivity2 activity;

  SurroundTickAction(ControlActivity2 activity, String command) {
    this.activity = activity;
    this.command = command;
  }

  public void onSurroundTick(Long time) {
    activity.sendIntervalUdp(time, command, activity.surroundSubscription);
  }

  @Override
  public void call(Object value) {
    onSurroundTick((Long)value);
  }
}
