/*
 * Rx mapping function that shows SettingActivity's progress dialog with the uploading_version
 * string when the path is non-empty, then returns the same path so later steps receive it.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.gartavio.www.uav.R;

import rx.functions.Func1;

class UploadVersionFunc implements Func1 {
  final SettingActivity activity;
  UploadVersionFunc(SettingActivity activity) {
    this.activity = activity;
  }
  public String showUploadProgress(String zipDir) {
    // Null or empty input skips the dialog but is still returned, leaving later steps to handle
    // it.
    if (!TextUtils.isEmpty(zipDir)) {
      activity.showProgressDialog(activity, activity.getResources().getString(R.string.uploading_version));
    }
    return zipDir;
  }

  @Override public Object call(Object o) {
    return showUploadProgress((String) o);
  }
}
