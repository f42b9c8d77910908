/*
 * On confirm, removes the slide control fragment, deselects the stored view and makes
 * iBtnOfControlMode focusable again, in that order.
 */
package com.gartavio.www.uav.ui.activity;

class RemoveSlideDialogListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	final android.view.View view;
	RemoveSlideDialogListener(ControlActivity activity, android.view.View view) {
		this.activity = activity;
		this.view = view;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int which ) {
		activity.removeSlideControlFragment();
		view.setSelected(false);
		activity.iBtnOfControlMode.setFocusable(true);
	}
}
