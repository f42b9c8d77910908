/*
 * Periodic action that passes each tick to ControlActivity.sendIntervalUdp with the command string
 * "8002" and getVersionSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

/**
 * 定时发送查询飞机版本信息的指令.
 */

class VersionIntervalAction implements Action1 {
    final ControlActivity activity;

    VersionIntervalAction(ControlActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送查询飞机版本信息的指令
     *
     * @param aLong the item emitted by the Observable
     */
    public void sendVersionInterval(Long aLong) {
        activity.sendIntervalUdp(aLong, "8002", activity.getVersionSubscription);

    }

    @Override
    public void call(Object o) {
        // The raw Action1 hands over an Object, which must be a Long or this cast throws
        // ClassCastException.
        sendVersionInterval((Long) o);
    }
}
