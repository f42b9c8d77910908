/*
 * Self-rescheduling task, reposted on mWifiStateHandler every second, that reads the Wi-Fi
 * connection, maps signal strength to a level and posts it to that handler. Depending on the Wi-Fi
 * state, it calls the activity's disconnect or reconnect. In UDP mode each run also sends "8001"
 * with -1 or 1 according to isPlaneDirection. It counts timeCount down and reports a status event
 * once the count falls below zero.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.rx.event.StatusUpdateEvent;
import com.gartavio.www.uav.config.AppSettings;

class WifiStatusUpdater implements Runnable {
    final ControlActivity3 activity;

    WifiStatusUpdater(ControlActivity3 activity) {
        this.activity = activity;
    }

    /**
     * The level stays 0 unless Wi-Fi is enabled. Disabled or disabling calls disconnect, enabled
     * calls reconnect, and the enabling or unknown states do neither and send level 0.
     */
    private void updateWifiState() {
        int level = 0;
        WifiInfo info = activity.wifiManager.getConnectionInfo();
        int rssi = info.getRssi();
        // The SSID is cached when it changes, and App.WIFI_NAME gets it without the quote
        // characters Android wraps around it.
        if (!info.getSSID().equals(activity.wifiName)) {
            activity.wifiName = info.getSSID();
            App.WIFI_NAME = activity.wifiName.replace("\"", "");
        }
        activity.wifiState = activity.wifiManager.getWifiState();
        switch (activity.wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_DISABLING:
                activity.disconnect();
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                // An rssi equal to MAX_WIFI_RSSI counts as level 3, so the middle branch covers
                // MIN < rssi < MAX, and an rssi at or below MIN counts as level 1.
                if (rssi >= ControlActivity3.MAX_WIFI_RSSI) {
                    level = 3;
                } else if (ControlActivity3.MIN_WIFI_RSSI < rssi && rssi <= ControlActivity3.MAX_WIFI_RSSI) {
                    level = 2;
                } else if (rssi <= ControlActivity3.MIN_WIFI_RSSI) {
                    level = 1;
                }
                activity.reconnect();
                break;
        }
        sendWifiState(level);
    }

    private void sendWifiState(int level) {
        // The message has what 1 and carries the level in arg1.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = level;
        activity.mWifiStateHandler.sendMessage(msg);
    }

    @Override
    public void run() {
        // Fetched before updateWifiState because that method reads activity.wifiManager.
        activity.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        updateWifiState();
        if (activity.udpModle) {
            String command;
            if (AppSettings.getInstance().isPlaneDirection()) {
                command = "8001," + "-1";
            } else {
                command = "8001," + "1";
            }
            DroneUdpClient.getInstance().sendCommand(command);
        }

        // Rescheduled before the countdown check, so the loop keeps running every second after
        // timeCount goes negative. From then on, each run sends a status event with drone status 0
        // and status 7.
        activity.mWifiStateHandler.postDelayed(this, 1000L);
        activity.timeCount--;
        if (activity.timeCount < 0) {
            StatusUpdateEvent suEvent = new StatusUpdateEvent();
            suEvent.setDroneStatus(0);
            suEvent.setStatus(7);
            activity.updatePlaneInfo(suEvent);
        }
    }
}
