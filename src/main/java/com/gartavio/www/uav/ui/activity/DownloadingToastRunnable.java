/*
 * Runnable that shows the sftp_downloading string resource as a toast through ToastUtils. The
 * stored activity is never read.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

class DownloadingToastRunnable implements Runnable {
  final FileManagerActivity activity;

  DownloadingToastRunnable(FileManagerActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    ToastUtils.showResource(R.string.sftp_downloading);
  }
}
