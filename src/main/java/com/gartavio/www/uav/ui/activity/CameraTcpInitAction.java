/*
 * RxJava action that, on each emission, runs the activity's camera TCP setup and then sets
 * realPlaying to true; the tick value is ignored.
 */
package com.gartavio.www.uav.ui.activity;

class CameraTcpInitAction implements rx.functions.Action1 {
  final ControlActivity2 activity;

  CameraTcpInitAction(ControlActivity2 activity) {
    this.activity = activity;
  }

  public void onCameraTick(Long time) {
    activity.cameraTcpInit();
    activity.realPlaying = true;
  }

  @Override
  public void call(Object value) {
    onCameraTick((Long)value);
  }
}
