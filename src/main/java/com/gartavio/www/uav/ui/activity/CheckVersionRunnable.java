/*
 * Background task that asks VersionChecker about a given current version and stores the reported
 * version in AppSettings, in the snav or system slot chosen by the file name. It then posts a
 * VersionResultRunnable to the UI thread to act on the result. A null answer ends the chain after
 * a log line, so no dialog and no follow-up check happen.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;

class CheckVersionRunnable implements Runnable {
    final ControlActivity3 activity;
    final String currentVersion;
    /**
     * Selects the settings slot to write. Only "update-snav.zip" and "update-linaro.zip" store
     * anything; other names still post a result.
     */
    final String filename;

    CheckVersionRunnable(ControlActivity3 activity, String currentVersion, String fileName) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        filename = fileName;
    }

    @Override
    public void run() {
        VersionChecker.VersionInfo versionInfo = new VersionChecker().checkVersion(currentVersion);
        if (versionInfo == null) {
            LogUtils.logDebug(" CheckVersion.VersionInfo is null");
        } else {
            LogUtils.logDebug("versionInfo :" + JSON.toJSONString(versionInfo));
            if (filename.equals("update-snav.zip")) {
                // An empty reported version falls back to the installed snav version, so the
                // stored new version then equals the installed one.
                if (!TextUtils.isEmpty(versionInfo.version)) {
                    AppSettings.getInstance().setNewSnavVersion(versionInfo.version);
                } else {
                    AppSettings.getInstance().setNewSnavVersion(AppSettings.getInstance().getSnavVersion());
                }
            } else if (filename.equals("update-linaro.zip")) {
                if (!TextUtils.isEmpty(versionInfo.version)) {
                    AppSettings.getInstance().setNewSystemVersion(versionInfo.version);
                } else {
                    AppSettings.getInstance().setNewSystemVersion(AppSettings.getInstance().getSystemVersion());
                }
            }
            // Posted to the UI thread because the result handler may show a dialog. It keeps this
            // task so it can read the file name and activity back.
            activity.runOnUiThread(new VersionResultRunnable(this, versionInfo));
        }
    }
}
