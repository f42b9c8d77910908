/*
 * Checks one update file on whatever thread runs it: it asks a new VersionChecker about
 * currentVersion, logs the result as JSON, and records the newest known version for that file in
 * AppSettings. It then posts a VersionCheckResultTask to the activity's UI thread. Only the
 * update-snav.zip and update-linaro.zip names update the settings; any other name only logs and
 * posts.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;

final class VersionCheckTask implements Runnable {

    final ControlActivity2 activity;
    final String currentVersion;
    final String fileName;

    VersionCheckTask(ControlActivity2 activity, String currentVersion, String fileName) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        VersionChecker checker = new VersionChecker();
        VersionChecker.VersionInfo info = checker.checkVersion(currentVersion);
        LogUtils.logErrorMessage("versionInfo :" + JSON.toJSONString(info));
        if (fileName.equals("update-snav.zip")) {
            // A null or empty reported version falls back to the installed snav version, so the
            // new version matches the installed one.
            if (!TextUtils.isEmpty(info.version)) {
                AppSettings.getInstance().setNewSnavVersion(info.version);
            } else {
                AppSettings.getInstance().setNewSnavVersion(AppSettings.getInstance().getSnavVersion());
            }
        } else if (fileName.equals("update-linaro.zip")) {
            if (!TextUtils.isEmpty(info.version)) {
                AppSettings.getInstance().setNewSystemVersion(info.version);
            } else {
                AppSettings.getInstance().setNewSystemVersion(AppSettings.getInstance().getSystemVersion());
            }
        }

        // Posting through runOnUiThread lets the result task show dialogs, which must happen on
        // the main thread.
        activity.runOnUiThread(new VersionCheckResultTask(this, info));
    }
}
