/*
 * SMS SDK event handler that moves each result onto the UI thread via runOnUiThread, where
 * LoginSmsResultRunnable acts on LoginActivity.
 */
package com.gartavio.www.uav.ui.activity;

import cn.smssdk.EventHandler;

class LoginSmsCallback extends EventHandler {
  /**
   * Package-private so LoginSmsResultRunnable can reach the activity through owner.activity.
   */
  final LoginActivity activity;

  LoginSmsCallback(LoginActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void afterEvent(int event, int result, Object data) {
    activity.runOnUiThread(new LoginSmsResultRunnable(this, result, event, data));
  }
}
