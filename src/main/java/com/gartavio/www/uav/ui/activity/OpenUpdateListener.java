/*
 * Opens PlaneSystemUpdateActivity with updateType 0, distinct from the 1 and 2 that
 * UpdateDetailListener passes for the snav and linaro files.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;

class OpenUpdateListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	OpenUpdateListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		Intent intent = new Intent(activity, PlaneSystemUpdateActivity.class);
        intent.putExtra("updateType", 0);
        activity.startActivity(intent);
	}
}
