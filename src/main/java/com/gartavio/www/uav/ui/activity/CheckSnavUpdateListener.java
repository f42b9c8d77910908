/*
 * Dismisses the dialog, then starts the drone version check with the snav update file name and the
 * snav version stored in AppSettings.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.config.AppSettings;

class CheckSnavUpdateListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	CheckSnavUpdateListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		dialogInterface.dismiss();
		activity.checkPlane("update-snav.zip", AppSettings.getInstance().getSnavVersion());
	}
}
