/*
 * On confirm, stops following, then starts surround with params[2] read as a float and params[3]
 * read as an int.
 */
package com.gartavio.www.uav.ui.activity;

class SurroundConfirmListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	final Object[] params;
	SurroundConfirmListener(ControlActivity activity, Object[] params) {
		this.activity = activity;
		this.params = params;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		activity.closeFollow();
	    // Integer.parseInt rejects surrounding spaces, hence the trim; Float.parseFloat ignores
	    // them.
	    activity.surround(Float.parseFloat(params[2].toString()),
	                    Integer.parseInt(params[3].toString().trim()));
	}
}
