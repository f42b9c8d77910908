/*
 * Queries VersionChecker with the current version and records the reported newest version in
 * AppSettings for the snav or linaro file. It then hands the result to VersionAlertRunnable
 * through runOnUiThread, which shows the dialog or moves to the next check.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;

class VersionCheckRunnable implements Runnable {
	final ControlActivity activity;
	final String currentVersion;
	final String fileName;
	VersionCheckRunnable(ControlActivity activity, String currentVersion, String fileName) {
		this.activity = activity;
		this.currentVersion = currentVersion;
		this.fileName = fileName;
	}
	public void run() {
		VersionChecker checker = new VersionChecker();
		VersionChecker.VersionInfo versionInfo = checker.checkVersion(currentVersion);
		// A null result is only logged: no alert is shown and no further check is started.
		if (versionInfo == null )
		    LogUtils.logErrorMessage(" CheckVersion.VersionInfo is null");
		else {
			LogUtils.logErrorMessage("versionInfo :" + JSON.toJSONString(versionInfo));
			// Other file names store nothing but still reach the alert.
			if (fileName.equals("update-snav.zip")){
		        // An empty reported version falls back to the installed version, so the stored new
		        // and current versions match.
		        if (!TextUtils.isEmpty(versionInfo.version)) {
		            AppSettings.getInstance().setNewSnavVersion(versionInfo.version);
		        } else AppSettings.getInstance().setNewSnavVersion(AppSettings.getInstance().getSnavVersion());
		    } else if (fileName.equals("update-linaro.zip")) {
		        if (!TextUtils.isEmpty(versionInfo.version)) {
		            AppSettings.getInstance().setNewSystemVersion(versionInfo.version);
		        } else {
		            AppSettings.getInstance().setNewSystemVersion(AppSettings.getInstance().getSystemVersion());
		        }
		    }
			activity.runOnUiThread(new VersionAlertRunnable(this, versionInfo));
		}
	}
}
