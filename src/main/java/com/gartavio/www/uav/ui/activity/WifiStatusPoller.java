/*
 * Runnable that reposts itself on the activity's mWifiStateHandler every 1000 ms. Each run reads
 * the Wi-Fi connection into fields shared with ControlActivity, maps RSSI to a level from 0 to 3,
 * and sends that level back to the handler as message what 1. In UDP mode it also sends a
 * direction command. It counts down timeCount, and once that is negative each run pushes a
 * StatusUpdateEvent with drone status 0 and status 7. When App.dynamicPix is set, RSSI thresholds
 * also trigger camera commands.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.rx.event.StatusUpdateEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.config.AppSettings;

/**
 * 控制界面查询Wifi状态.
 */
class WifiStatusPoller implements Runnable {

    final ControlActivity activity;

    WifiStatusPoller(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public void run() {
        // The WifiManager is fetched again on every run and stored on the activity, where
        // updateWifiStatus reads it.
        activity.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        updateWifiStatus();
        // Only when udpModle is set; the second field is -1 when isPlaneDirection is true and 1
        // otherwise, giving "8001,-1" or "8001,1".
        if (activity.udpModle) {
            String data;
            if (AppSettings.getInstance().isPlaneDirection()) {
                data = "8001," + "-1";
            } else {
                data = "8001," + "1";
            }
            DroneUdpClient.getInstance().sendCommand(data);
        }
        // Rescheduling comes before the countdown, so polling continues every second until
        // something removes this runnable from the handler.
        activity.mWifiStateHandler.postDelayed(this, 1000);
        // timeCount drops by one per run; if nothing raises it, a starting value of 3 reaches -1
        // on the fourth run, and from then on every run sends the status event.
        activity.timeCount--;
        if (activity.timeCount < 0) {
            StatusUpdateEvent statusUpdateEvent = new StatusUpdateEvent();
            statusUpdateEvent.setDroneStatus(0);
            statusUpdateEvent.setStatus(7);
            activity.updatePlaneInfo(statusUpdateEvent);
        }
    }

    private void updateWifiStatus() {
        WifiInfo info = activity.wifiManager.getConnectionInfo();
        activity.rssi = info.getRssi();
        //获取到连接的wifi名称
        String name = info.getSSID();
        //名称变化时更新保存的名称
        if (!name.equals(activity.wifiName)) {
            activity.wifiName = info.getSSID();
            // Android may report the SSID wrapped in double quotes; only App.WIFI_NAME has them
            // removed, while wifiName keeps the raw value used for the comparison.
            App.WIFI_NAME = activity.wifiName.replace("\"", "");
        }
        /**
         * wifi status
         * {@see WifiManager.WIFI_STATE_DISABLING;}
         * {@see WifiManager.WIFI_STATE_DISABLED;}
         * {@see WifiManager.WIFI_STATE_ENABLING;}
         * {@see WifiManager.WIFI_STATE_ENABLED;}
         * {@see WifiManager.WIFI_STATE_UNKNOWN;}
         */
        activity.wifiState = activity.wifiManager.getWifiState();
        LogUtils.logErrorMessage("rssi = " + activity.rssi);
        // Stays 0 unless Wi-Fi is enabled, so the disabled, disabling, enabling and unknown states
        // all report level 0.
        int wifiLevel = 0;
        switch (activity.wifiState) {
            case WifiManager.WIFI_STATE_ENABLED://wifi已打开
                // An rssi equal to MAX_WIFI_RSSI gives level 3; the middle range excludes -80, so
                // exactly -80 gives level 1 when -80 lies below MAX_WIFI_RSSI.
                if (activity.rssi >= ControlActivity.MAX_WIFI_RSSI) {
                    wifiLevel = 3;
                } else if (-80 < activity.rssi && activity.rssi <= ControlActivity.MAX_WIFI_RSSI) {
                    wifiLevel = 2;
                } else if (activity.rssi <= -80) {
                    wifiLevel = 1;
                }
                // While Wi-Fi is enabled, reconnect runs on every poll, and the drone address from
                // AppSettings is also pinged when App.debug is set.
                activity.reconnect();
                if (App.debug) {
                    activity.runPingIPprocess(AppSettings.getInstance().getDroneAddress());
                }
                break;
            case WifiManager.WIFI_STATE_DISABLED://wifi已关闭
            case WifiManager.WIFI_STATE_DISABLING://wifi正在关闭
                // disconnect runs on each poll that finds Wi-Fi off or turning off.
                activity.disconnect();
                break;
            default:
                break;

        }
        if (App.dynamicPix) {
            // The strong side wins whenever rssi is above strongRssi - offsetRssi: with strongRssi
            // -60 and offsetRssi 5, -62 is strong because -65 < -62.
            if ((activity.strongRssi - activity.offsetRssi) < activity.rssi) {
                if (!activity.rssiStrong) {
                    // rssiCount is static on ControlActivity and rises here only while rssiStrong
                    // is false; this class never changes rssiStrong.
                    ControlActivity.rssiCount++;
                }
                // Once the shared count exceeds rssiChangeCount, every further strong-side poll
                // sends "sfpv0" again.
                if (ControlActivity.rssiCount > ControlActivity.rssiChangeCount) {
                    activity.sendCameraCommand("sfpv0");//调节分辨率
                }
            } else if (activity.rssi < (activity.strongRssi + activity.offsetRssi)) {
                if (activity.rssiStrong) {
                    ControlActivity.rssiCount++;
                }
                if (ControlActivity.rssiCount > ControlActivity.rssiChangeCount) {
                    activity.sendCameraCommand("sfpv1");//调节分辨率
                }
            }
        }
        // Sent on every poll, including level 0 when Wi-Fi is not enabled.
        sendWifiStateMessage(wifiLevel);
    }

    private void sendWifiStateMessage(int wifiLevel) {
        // Message.obtain takes a message from the shared pool instead of allocating one each
        // second; what 1 carries the level in arg1.
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = wifiLevel;
        activity.mWifiStateHandler.sendMessage(message);
    }
}
