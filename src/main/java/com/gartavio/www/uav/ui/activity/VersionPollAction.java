/*
 * Per-tick action with the same effect as VersionIntervalAction: each Long goes to sendIntervalUdp
 * with "8002" and getVersionSubscription, after a cast from Object.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Action1;

/**
 * 查询飞机软件版本.
 */

class VersionPollAction implements Action1 {

    final ControlActivity activity;

    VersionPollAction(ControlActivity activity) {
        this.activity = activity;
    }

    public void sendVersionPoll(Long aLong) {
        activity.sendIntervalUdp(aLong, "8002", activity.getVersionSubscription);

    }

    @Override
    public void call(Object o) {
        sendVersionPoll((Long) o);
    }
}
