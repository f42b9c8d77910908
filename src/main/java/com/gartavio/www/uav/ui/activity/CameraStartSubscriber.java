/*
 * Timer action for the camera: on each tick it initialises the activity's camera TCP link, then
 * sets realPlaying to true unless App.flyStatus is 7 or 1, which leave the flag unchanged.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.App;

import rx.functions.Action1;

final class CameraStartSubscriber implements Action1<Long> {

    final ControlActivity3 activity;

    CameraStartSubscriber(ControlActivity3 activity) {
        this.activity = activity;
    }

    public void startCameraPlayback(Long aLong) {
        activity.cameraTcpInit();
        if (App.flyStatus != 7 && App.flyStatus != 1
                ) {
            activity.realPlaying = true;
        }
    }

    @Override
    public void call(Long aLong) {
        startCameraPlayback(aLong);
    }
}
