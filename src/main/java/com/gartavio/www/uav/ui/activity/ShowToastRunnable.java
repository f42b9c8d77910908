/*
 * Runnable that shows a toast for the string resource given at construction, so that toast can be
 * posted to another thread or handler.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.ToastUtils;

class ShowToastRunnable implements Runnable {
  final int messageRes;

  final BaseActivity activity;

  ShowToastRunnable(BaseActivity activity, int messageRes) {
    this.activity = activity;
    this.messageRes = messageRes;
  }

  @Override
  public void run() {
    ToastUtils.showResource(messageRes);
  }
}
