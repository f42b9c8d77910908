/*
 * Opens PlaneSystemUpdateActivity for the file the alert was about: updateType 1 for the snav
 * file, 2 for the linaro file, and no updateType extra for any other name.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;

class UpdateDetailListener implements android.content.DialogInterface.OnClickListener {
	final VersionAlertRunnable alert;
	UpdateDetailListener(VersionAlertRunnable alert) {
		this.alert = alert;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		Intent intent = new Intent(alert.check.activity, PlaneSystemUpdateActivity.class);
        if (alert.check.fileName.equals("update-snav.zip")){
        	intent.putExtra("updateType", 1);
        } else if (alert.check.fileName.equals("update-linaro.zip"))
        	intent.putExtra("updateType", 2);
        // No next version check is started here, unlike UpdateConfirmListener.
        alert.check.activity.startActivity(intent);
	}
}
