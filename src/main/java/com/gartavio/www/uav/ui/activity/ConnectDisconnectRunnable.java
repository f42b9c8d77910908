/*
 * Runnable whose only action is calling connect on the SftpManager singleton, so a caller can hand
 * that step to a thread or handler.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.SftpManager;

class ConnectDisconnectRunnable implements Runnable {
  final ControlActivity2 activity;

  ConnectDisconnectRunnable(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    SftpManager.getInstance().connect();
  }
}
