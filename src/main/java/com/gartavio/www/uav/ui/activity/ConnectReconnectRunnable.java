/*
 * Runnable whose only action is calling disconnect on the SftpManager singleton, so a caller can
 * hand that step to a thread or handler.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.SftpManager;

class ConnectReconnectRunnable implements Runnable {
  final ControlActivity2 activity;

  ConnectReconnectRunnable(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    SftpManager.getInstance().disconnect();
  }
}
