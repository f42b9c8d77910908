/*
 * Tick action for the stream started by HomePollingClickListener; every emission sends the same
 * command directly through the UDP control API.
 */
package com.gartavio.www.uav.ui.activity;

class HomeTickAction2 implements rx.functions.Action1 {
  final HomePollingClickListener outer;

  HomeTickAction2(HomePollingClickListener outer) {
    this.outer = outer;
  }

  public void onHomeTick(Long time) {
    outer.activity.udpControlApi.sendCommand("1003");
  }

  @Override
  public void call(Object value) {
    onHomeTick((Long)value);
  }
}
