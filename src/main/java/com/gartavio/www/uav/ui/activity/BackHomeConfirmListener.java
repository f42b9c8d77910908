/*
 * Dialog listener that ignores which button was pressed and first calls closeFollow, then
 * backHome, on ControlActivity.
 */
package com.gartavio.www.uav.ui.activity;

class BackHomeConfirmListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	BackHomeConfirmListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		activity.closeFollow();
		activity.backHome();
	}
}
