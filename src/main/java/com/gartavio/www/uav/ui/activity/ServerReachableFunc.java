/*
 * Rx step that ignores the incoming Integer and returns, boxed as a Boolean, whether a fixed
 * server address passes NetworkUtil's reachability check.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.NetworkUtil;

import rx.functions.Func1;

class ServerReachableFunc implements Func1<Integer, Boolean> {
    final PlaneSystemUpdateActivity2 activity;

    ServerReachableFunc(PlaneSystemUpdateActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer value) {
        return Boolean.valueOf(NetworkUtil.isReachable("203.0.113.10"));
    }
}
