/*
 * Rx action that casts each received object to Throwable and passes it to LogUtils.logError; an
 * argument that is not a Throwable throws ClassCastException.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;

import rx.functions.Action1;

class ErrorLogAction2 implements Action1 {
  final SettingActivity activity;
  ErrorLogAction2(SettingActivity activity) {
    this.activity = activity;
  }
  public void logError(Throwable throwable) {
    LogUtils.logError(throwable);
  }

  @Override public void call(Object o) {
    logError((Throwable) o);
  }
}
