/*
 * UI-thread half of the update check: shows the newest stored version for the current update type,
 * then, when an update with a positive size and a URL exists, either marks a complete local file
 * ready to upload or offers a download dialog; in every other case it resets the button to the
 * check label.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.ToastUtils;

import java.io.File;

class PlaneUpdateUiRunnable implements Runnable {
  final PlaneUpdateCheckRunnable parent;
  /**
   * Also read by PlaneUpdateDownloadListener, which takes its downloadUrl.
   */
  final VersionChecker.VersionInfo versionInfo;

  PlaneUpdateUiRunnable(PlaneUpdateCheckRunnable parent, VersionChecker.VersionInfo versionInfo) {
    this.parent = parent;
    this.versionInfo = versionInfo;
  }

  @Override
  public void run() {
    if(parent.activity.updateType  == 1){
      parent.activity.tvOfNewVersionValue.setText(AppSettings.getInstance().getNewSnavVersion());
    }else   if(parent.activity.updateType  == 2){
      parent.activity.tvOfNewVersionValue.setText(AppSettings.getInstance().getNewSystemVersion());
    }
    //软件可以更新

    if (versionInfo.hasUpdate && versionInfo.fileSize > 0 && !TextUtils.isEmpty(versionInfo.downloadUrl)) {

      final File file = new File(parent.activity.filePath + parent.activity.downloadFileName);
      // A file counts as complete only when its length equals fileSize; e.g. a 4096-byte file
      // against fileSize 8192 leads to the download dialog instead.
      if (file.exists() && file.length() == versionInfo.fileSize) {
        parent.activity.status = 1;

        parent.activity.iBtnOfUpdatePlaneSystem.setText(parent.activity.getResources().getString(R.string.upload_version_now));

        ToastUtils.showResource(R.string.soft_is_download);
      } else {
        // Cancel restores the check label and confirm starts the download; both listeners reach
        // the activity through this runnable.
        parent.activity.showAlertDialog(R.string.version_update, R.string.system_has_new, new PlaneUpdateCancelListener(this), new PlaneUpdateDownloadListener(this), true);

      }
    } else {

      // Reached when hasUpdate is false, fileSize is zero or less, or the URL is empty.
      parent.activity.iBtnOfUpdatePlaneSystem.setText(parent.activity.getResources().getString(R.string.check_version));
    }
  }
}
