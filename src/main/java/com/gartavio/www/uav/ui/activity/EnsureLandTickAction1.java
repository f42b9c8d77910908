/*
 * Ensure-land tick action: each emission passes the count, a fixed command and the ensure-land
 * subscription to the activity's sendIntervalUdp helper.
 */
package com.gartavio.www.uav.ui.activity;

class EnsureLandTickAction1 implements rx.functions.Action1 {
  final EnsureLandDialogListener1 outer;

  EnsureLandTickAction1(EnsureLandDialogListener1 outer) {
    this.outer = outer;
  }

  public void onEnsureLandTick(Long time) {
    outer.activity.sendIntervalUdp(time, "8003,yes", outer.activity.ensureLandSubscription);
    // closeFollow runs on every tick, not just once.
    outer.activity.closeFollow();
  }

  @Override
  public void call(Object value) {
    onEnsureLandTick((Long)value);
  }
}
