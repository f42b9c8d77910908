/*
 * Runnable that clears both version-received flags, reconnects the UDP control API to the stored
 * address and UDP_PORT, and in UDP mode starts receiving.
 */
package com.gartavio.www.uav.ui.activity;

class ResetControlRunnable implements Runnable {
  final ControlActivity2 activity;

  ResetControlRunnable(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.getNewDroneVersion = false;
    activity.getNewSystemVersion = false;
    activity.udpControlApi.connect(0, activity.ipAddr, ControlActivity2.UDP_PORT);
    if (activity.udpModle) {
      // Receiving starts only if the connect call left the API connected.
      if (activity.udpControlApi.isConnected()) {
        activity.udpControlApi.startUdpReceive();
      }
    }
  }
}
