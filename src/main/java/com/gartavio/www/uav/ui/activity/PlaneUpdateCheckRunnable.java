/*
 * Runs a version check with VersionChecker for the current version, records the newest version in
 * AppSettings for the active update type, derives the local package name from the download URL and
 * removes other files sharing fileKey, then posts a PlaneUpdateUiRunnable to the UI thread with
 * the result. That runnable and its dialog listeners read the activity through this object, so the
 * fields written here (downloadFileName and the stored versions) must be set before the post.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;

import java.io.File;

class PlaneUpdateCheckRunnable implements Runnable {
  /**
   * Package-private so PlaneUpdateUiRunnable and the dialog listeners reach the activity through
   * parent.activity.
   */
  final PlaneSystemUpdateActivity activity;
  private final String currentVersion;
  private final String fileKey;

  PlaneUpdateCheckRunnable(PlaneSystemUpdateActivity activity, String currentVersion, String fileKey) {
    this.activity = activity;
    this.currentVersion = currentVersion;
    this.fileKey = fileKey;
  }

  @Override
  public void run() {
    VersionChecker versionChecker = new VersionChecker();
    VersionChecker.VersionInfo versionInfo = versionChecker.checkVersion( currentVersion);

    // updateType 1 writes the Snav version keys and 2 the system version keys; any other value
    // leaves AppSettings untouched.
    if(activity.updateType  == 1){

      if(!TextUtils.isEmpty(versionInfo.version)){
        AppSettings.getInstance().setNewSnavVersion(versionInfo.version);
      }else{
        // With no version returned, the stored current version is copied as the newest only when
        // it ends with 1.0.0.
        if(AppSettings.getInstance().getSnavVersion().endsWith("1.0.0")){
          AppSettings.getInstance().setNewSnavVersion(AppSettings.getInstance().getSnavVersion());
        }
      }
    }else   if(activity.updateType  == 2){
      if(!TextUtils.isEmpty(versionInfo.version)){
        AppSettings.getInstance().setNewSystemVersion(versionInfo.version);
      }else{
        if(AppSettings.getInstance().getSystemVersion().endsWith("1.0.0")){
          AppSettings.getInstance().setNewSystemVersion(AppSettings.getInstance().getSystemVersion());
        }
      }
    }
    LogUtils.logErrorMessage("versionInfo :"+JSON.toJSONString(versionInfo));
    if(!TextUtils.isEmpty(versionInfo.downloadUrl)) {
      // Example: a URL ending in /pkg_2.zip with fileKey K gives the last segment pkg_2.zip, then
      // pkg_2, so downloadFileName is pkg_2K.
      String[] splits = versionInfo.downloadUrl.split("/");
      String downloadName = splits[splits.length - 1];
      downloadName = downloadName.replace(".zip", "");
      activity.downloadFileName = downloadName + fileKey;

      // Remove older downloads of the same kind, keeping only the current file
      final File[] files = new File(activity.filePath).listFiles();
      // Among files whose names contain fileKey, only the one equal to downloadFileName survives;
      // files without fileKey are left alone.
      for (File file : files) {
        if (file.getName().contains(fileKey)) {
          if (!file.getName().equals(activity.downloadFileName)) {
            file.delete();
          }
        }
      }
    }
    // downloadFileName is already set at this point, which the UI runnable needs to build the
    // local file path.
    activity.runOnUiThread(new PlaneUpdateUiRunnable(this,versionInfo));
  }
}
