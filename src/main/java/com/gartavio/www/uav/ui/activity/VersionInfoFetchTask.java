/*
 * Runs the version check for the current version and stores the reported new version in
 * AppSettings for the active update type. It then derives the download file name, deletes older
 * files with the same suffix and posts VersionInfoUiUpdater to the UI thread. The downloadFileName
 * it sets is read later by the updater and by DownloadConfirmListener.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;

import java.io.File;

class VersionInfoFetchTask implements Runnable {
    final PlaneSystemUpdateActivity2 activity;
    final String suffix;
    final String currentVersion;

    VersionInfoFetchTask(PlaneSystemUpdateActivity2 activity, String currentVersion, String suffix) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.suffix = suffix;
    }

    @Override
    public void run() {
        VersionChecker.VersionInfo versionInfo = new VersionChecker().checkVersion(this.currentVersion);
        // Type 1 tracks the Snav version and type 2 the system version; any other type stores
        // nothing here.
        if (this.activity.updateType == 1) {
            if (!TextUtils.isEmpty(versionInfo.version)) {
                AppSettings.getInstance().setNewSnavVersion(versionInfo.version);
            } else if (AppSettings.getInstance().getSnavVersion().endsWith("1.0.0")) {
                AppSettings.getInstance().setNewSnavVersion(AppSettings.getInstance().getSnavVersion());
            }
        } else if (this.activity.updateType == 2) {
            if (!TextUtils.isEmpty(versionInfo.version)) {
                AppSettings.getInstance().setNewSystemVersion(versionInfo.version);
            } else if (AppSettings.getInstance().getSystemVersion().endsWith("1.0.0")) {
                AppSettings.getInstance().setNewSystemVersion(AppSettings.getInstance().getSystemVersion());
            }
        }
        LogUtils.logErrorMessage("versionInfo :" + JSON.toJSONString(versionInfo));
        if (!TextUtils.isEmpty(versionInfo.downloadUrl)) {
            // The name is the last URL path segment with ".zip" removed, plus the suffix; for
            // example, a URL ending in /pkg.zip with suffix _a gives pkg_a.
            String[] parts = versionInfo.downloadUrl.split("/");
            this.activity.downloadFileName = (parts[(parts.length - 1)].replace(".zip", "") + this.suffix);
            // Delete older downloads carrying the same suffix
            File[] files = new File(this.activity.filePath).listFiles();
            int fileCount = files.length;
            for (int index = 0; index < fileCount; index++) {
                File file = files[index];
                // The match uses contains, so the suffix may appear anywhere in a file name.
                if ((file.getName().contains(this.suffix)) && (!file.getName().equals(this.activity.downloadFileName))) {
                    file.delete();
                }
            }
        }
        this.activity.runOnUiThread(new VersionInfoUiUpdater(this, versionInfo));
    }
}
