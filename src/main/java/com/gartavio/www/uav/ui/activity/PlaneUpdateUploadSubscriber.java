/*
 * RxJava subscriber for a package upload: completion and error both hide the progress bar, clear
 * uploading and set status back to 0, so the screen returns to the same idle state either way;
 * each emitted value is only logged.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.support.LogUtils;

import rx.Subscriber;

class PlaneUpdateUploadSubscriber extends Subscriber {
  private final PlaneSystemUpdateActivity activity;

  PlaneUpdateUploadSubscriber(PlaneSystemUpdateActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onCompleted() {
    activity.pbOfFileUpload.setVisibility(View.GONE);
    activity.uploading = false;
    activity.status = 0;
    LogUtils.logErrorMessage("onCompleted");
  }

  @Override
  public void onError(Throwable e) {
    activity.pbOfFileUpload.setVisibility(View.GONE);
    activity.uploading = false;
    activity.status = 0;
    // The error is printed and logged but not shown to the user.
    e.printStackTrace();
    LogUtils.logErrorMessage("onError");
  }

  public void handleNext(Boolean object) {
    LogUtils.logErrorMessage("onNext");

  }

  @Override
  public void onNext(Object value) {
    // Items are cast to Boolean, so any other item type throws ClassCastException here.
    handleNext((Boolean) value);
  }
}
