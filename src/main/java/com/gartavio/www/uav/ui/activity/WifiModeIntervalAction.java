/*
 * Periodic action that passes each tick to ControlActivity.sendIntervalUdp with the command string
 * "1026" and getWifiModeSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

/**
 * 定时获取无人机WiFi模式
 */
class WifiModeIntervalAction implements Action1 {
    final ControlActivity activity;

    WifiModeIntervalAction(ControlActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取无人机WiFi模式
     * @param aLong the item emitted by the Observable
     */
    public void sendWifiModeInterval(Long aLong) {
        activity.sendIntervalUdp(aLong, "1026", activity.getWifiModeSubscription);
    }

    @Override
    public void call(Object o) {
        // Because Action1 is raw, the emitted item is cast here and must be a Long or the call
        // throws ClassCastException.
        sendWifiModeInterval((Long) o);
    }
}
