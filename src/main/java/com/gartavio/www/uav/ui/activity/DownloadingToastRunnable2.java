/*
 * Runnable that shows the sftp_downloading string resource as a toast through ToastUtils. The
 * activity field is stored but not used by run.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

class DownloadingToastRunnable2 implements Runnable {
   final FileManagerActivity activity;

   DownloadingToastRunnable2(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override public void run() {
      ToastUtils.showResource(R.string.sftp_downloading);
   }
}
