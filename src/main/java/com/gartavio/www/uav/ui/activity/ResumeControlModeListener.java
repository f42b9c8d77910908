/*
 * Dismisses the dialog and restores focusability of iBtnOfControlMode; it behaves the same as
 * EnableControlModeListener.
 */
package com.gartavio.www.uav.ui.activity;

class ResumeControlModeListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	ResumeControlModeListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int which ) {
		dialogInterface.dismiss();
		activity.iBtnOfControlMode.setFocusable(true);
	}
}
