/*
 * Each emission passes the count, a fixed command and the ensure-land subscription to the
 * activity's sendIntervalUdp helper, with no change to follow mode.
 */
package com.gartavio.www.uav.ui.activity;

class EnsureLandTickAction2 implements rx.functions.Action1 {
  final EnsureLandDialogListener2 outer;

  EnsureLandTickAction2(EnsureLandDialogListener2 outer) {
    this.outer = outer;
  }

  public void onEnsureLandTick(Long time) {
    outer.activity.sendIntervalUdp(time, "8003,yes", outer.activity.ensureLandSubscription);
  }

  @Override
  public void call(Object value) {
    onEnsureLandTick((Long)value);
  }
}
