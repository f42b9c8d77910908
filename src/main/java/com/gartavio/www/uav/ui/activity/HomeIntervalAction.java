/*
 * RxJava callback for a periodic Observable of Long ticks: each tick goes to
 * ControlActivity.sendIntervalUdp along with the command string "1003" and the activity's
 * homeSubscription.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

/**
 * 定时发送返回Home点信息指令
 */

class HomeIntervalAction implements Action1<Long> {
    final ControlActivity activity;

    HomeIntervalAction(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    public void sendHomeInterval(Long aLong) {
        activity.sendIntervalUdp(aLong, "1003", activity.homeSubscription);
    }

    @Override
    public void call(Long aLong) {
        sendHomeInterval(aLong);
    }
}
