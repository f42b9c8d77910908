/*
 * Maps a joystick position to roll and pitch set-points by scaling each axis by 441 and truncating
 * toward zero, e.g. x 0.5 gives roll 220 and y -0.3 gives pitch -132.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

class RollPitchJoystickListener implements OnMovedListener {
	final ControlActivity activity;
	RollPitchJoystickListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onMoved( float x, float y ) {
		activity.desRoll = ((int)(441 * x));
        activity.desPitch =(int)(441 * y);
        activity.setRoll(activity.desRoll);
        activity.setPitch(activity.desPitch);
        LogUtils.logErrorMessage("x = "+x+"----y = "+y);
	}
}
