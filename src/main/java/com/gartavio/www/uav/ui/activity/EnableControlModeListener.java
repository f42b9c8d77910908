/*
 * Dismisses the dialog and makes iBtnOfControlMode focusable again, so the control-mode button can
 * take focus once more.
 */
package com.gartavio.www.uav.ui.activity;

class EnableControlModeListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	EnableControlModeListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int which ) {
		dialogInterface.dismiss();
		activity.iBtnOfControlMode.setFocusable(true);
	}
}
