/*
 * Handler for LoadingActivity that leaves every message to the base Handler; the no-argument
 * constructor binds it to the constructing thread's Looper.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
  private final LoadingActivity activity;

  LoadingHandler(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
  }
}
