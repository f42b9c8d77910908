/*
 * Closes the dialog on a button press and does nothing else, whichever button was used.
 */
package com.gartavio.www.uav.ui.activity;

class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	DismissDialogListener2(ControlActivity activity) {
		this.activity = activity;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		dialogInterface.dismiss();
	}
}
