/*
 * Dismisses the version alert and, only when the alert was for the snav file, moves on to checking
 * the linaro file against the stored system version.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.config.AppSettings;

class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
	final VersionAlertRunnable alert;
	UpdateConfirmListener(VersionAlertRunnable alert) {
		this.alert = alert;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		dialogInterface.dismiss();
		if (alert.check.fileName.equals("update-snav.zip"))
		    alert.check.activity.checkPlane("update-linaro.zip",AppSettings.getInstance().getSystemVersion());
	}
}
