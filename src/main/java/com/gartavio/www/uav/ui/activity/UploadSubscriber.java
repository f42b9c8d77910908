/*
 * Final subscriber of the upload stream. It logs each emitted result, and on either completion or
 * error it hides the progress bar, clears the uploading flag and resets status to 0.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.support.LogUtils;

import rx.Subscriber;

class UploadSubscriber extends Subscriber<Boolean> {
    final PlaneSystemUpdateActivity2 activity;

    UploadSubscriber(PlaneSystemUpdateActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Boolean result) {
        LogUtils.logErrorMessage("onNext");
    }

    @Override
    public void onCompleted() {
        this.activity.pbOfFileUpload.setVisibility(View.GONE);
        this.activity.uploading = false;
        this.activity.status = 0;
        LogUtils.logErrorMessage("onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        // Under Rx rules only one of onCompleted and onError runs, so this cleanup happens once
        // per subscription.
        throwable.printStackTrace();
        this.activity.pbOfFileUpload.setVisibility(View.GONE);
        this.activity.uploading = false;
        this.activity.status = 0;
        LogUtils.logErrorMessage("onError");
    }
}
