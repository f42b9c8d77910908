/*
 * Rx callback that ignores its Long value, has the activity open its camera TCP link, then sets
 * realPlaying unless App.flyStatus is 7 or 1.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.App;

import rx.functions.Action1;

class CameraInitAction implements Action1<Long> {
    final ControlActivity activity;

    CameraInitAction(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long aLong) {
        activity.cameraTcpInit();
        if (App.flyStatus != 7 && App.flyStatus != 1) {
            activity.realPlaying = true;
        }
    }
}
