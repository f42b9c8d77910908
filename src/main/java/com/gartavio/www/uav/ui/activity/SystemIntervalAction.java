/*
 * Periodic action that passes each tick to ControlActivity.sendIntervalUdp with the command string
 * "8010" and getSystemSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

/**
 * 定时发送系统信息查询指令
 */

class SystemIntervalAction implements Action1 {
    final ControlActivity activity;

    SystemIntervalAction(ControlActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送系统信息查询指令
     * @param aLong the item emitted by the Observable
     */
    public void sendSystemInterval(Long aLong) {
        activity.sendIntervalUdp(aLong, "8010", activity.getSystemSubscription);
    }

    @Override
    public void call(Object o) {
        // Action1 is implemented raw, so the item arrives as Object; anything but a Long fails
        // this cast with ClassCastException.
        sendSystemInterval((Long) o);
    }
}
