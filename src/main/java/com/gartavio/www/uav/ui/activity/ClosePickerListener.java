/*
 * Resets the pvOfSelect selection view when the dialog button is pressed, discarding whatever
 * selection it held.
 */
package com.gartavio.www.uav.ui.activity;

class ClosePickerListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	ClosePickerListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		activity.pvOfSelect.reset();
	}
}
