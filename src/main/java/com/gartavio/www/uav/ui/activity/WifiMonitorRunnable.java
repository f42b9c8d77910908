/*
 * Self-rescheduling, once-a-second monitor that reads the wifi connection info, tracks the network
 * name, and disconnects or reconnects the activity according to adapter state. It also maps signal
 * strength to an index that it sends through mWifiStateHandler as a what=1 message, which
 * WifiStateHandler turns into the wifi icon. In UDP mode, with the API connected, each run also
 * sends a direction command. Each run decrements timeCount, and once that goes negative a fallback
 * status is pushed.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.rx.event.StatusUpdateEvent;

class WifiMonitorRunnable implements Runnable {
  final ControlActivity2 activity;

  WifiMonitorRunnable(ControlActivity2 activity) {
    this.activity = activity;
  }

  private void updateWifiState() {
    // Index into activity.wifiArray; stays 0 unless wifi is enabled
    int wifiLevel = 0;
    WifiInfo info = activity.wifiManager.getConnectionInfo();
    int rssi = info.getRssi();
    // Only a changed SSID is stored; Android wraps the SSID in quotes, and these are stripped for
    // App.WIFI_NAME.
    if (!info.getSSID().equals(activity.wifiName)) {
      activity.wifiName = info.getSSID();
      App.WIFI_NAME = activity.wifiName.replace("\"", "");
    }
    activity.wifiState = activity.wifiManager.getWifiState();
    switch (activity.wifiState) {
      case WifiManager.WIFI_STATE_DISABLING:
      case WifiManager.WIFI_STATE_DISABLED:
        // This runs on every pass while wifi is off or turning off, and the level stays 0.
        activity.disconnect();
        break;
      case WifiManager.WIFI_STATE_ENABLED:
        // Level 3 applies at or above MAX_WIFI_RSSI, level 2 applies above MIN_WIFI_RSSI, and
        // level 1 applies at or below MIN_WIFI_RSSI.
        if (rssi >= ControlActivity2.MAX_WIFI_RSSI) {
          wifiLevel = 3;
        } else if (ControlActivity2.MIN_WIFI_RSSI < rssi && rssi <= ControlActivity2.MAX_WIFI_RSSI) {
          wifiLevel = 2;
        } else if (rssi <= ControlActivity2.MIN_WIFI_RSSI) {
          wifiLevel = 1;
        }
        // reconnect is called on every pass while wifi is enabled, whatever the level.
        activity.reconnect();
        break;
      default:
        break;
    }
    sendWifiLevel(wifiLevel);
  }

  private void sendWifiLevel(int wifiLevel) {
    Message msg = Message.obtain();
    // The value 1 must match the what check in WifiStateHandler, or the icon never updates.
    msg.what = 1;
    msg.arg1 = wifiLevel;
    activity.mWifiStateHandler.sendMessage(msg);
  }

  @Override
  public void run() {
    activity.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
    updateWifiState();
    if (activity.udpModle && activity.udpControlApi.isConnected()) {
      String command;
      // The sign of the second field is -1 when the plane-direction setting is on and 1 otherwise.
      if (AppSettings.getInstance().isPlaneDirection()) {
        command = "8001," + "-1";
      } else {
        command = "8001," + "1";
      }
      activity.udpControlApi.sendCommand(command);
    }
    // The next run is scheduled before the countdown, so the loop continues until its callbacks
    // are removed from the handler.
    activity.mWifiStateHandler.postDelayed(this, 1000);
    // Counts down once per run; below zero a fallback status is reported
    activity.timeCount--;
    if (activity.timeCount < 0) {
      StatusUpdateEvent event = new StatusUpdateEvent();
      event.setDroneStatus(0);
      event.setStatus(7);
      activity.updatePlaneInfo(event);
    }
  }
}
