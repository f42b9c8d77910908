/*
 * Runs on the UI thread with one check result: it offers an update dialog when one is available,
 * otherwise continues the chain from the snav check to the linaro check.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;

class VersionAlertRunnable implements Runnable {
	final VersionCheckRunnable check;
	final VersionChecker.VersionInfo info;
	VersionAlertRunnable(VersionCheckRunnable check,VersionChecker.VersionInfo info) {
		this.check = check;
		this.info = info;
	}
	public void run() {
		int msg;
		// An update counts only when flagged, with a positive file size and a non-empty download
		// URL; lacking any of these is treated as no update.
		if (info.hasUpdate && info.fileSize > 0L && !TextUtils.isEmpty(info.downloadUrl)){
	        if (check.fileName.equals("update-snav.zip")) msg = R.string.drone_has_new;
	        else msg = R.string.system_has_new;
	        check.activity.showAlertDialog(R.string.version_update, msg,
	                new UpdateConfirmListener(this),
	                new UpdateDetailListener(this),true);
	    } else if (check.fileName.equals("update-snav.zip"))
	        check.activity.checkPlane("update-linaro.zip", AppSettings.getInstance().getSystemVersion());
	}
}
