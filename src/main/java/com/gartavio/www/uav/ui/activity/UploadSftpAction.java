/*
 * Rx action that passes the received zip path to SettingActivity.uploadSftp and skips null or
 * empty paths, so no upload starts without a file.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import rx.functions.Action1;

class UploadSftpAction implements Action1 {
  final SettingActivity activity;
  UploadSftpAction(SettingActivity activity) {
    this.activity = activity;
  }
  public void uploadFile(String zipDir) {
    if (!TextUtils.isEmpty(zipDir)) {
      activity.uploadSftp(zipDir);
    }
  }
  @Override public void call(Object o) {
    uploadFile((String) o);
  }
}
