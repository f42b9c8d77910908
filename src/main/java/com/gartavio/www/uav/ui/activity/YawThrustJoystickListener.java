/*
 * Maps a joystick position to yaw and thrust set-points, acting only on whichever axis has the
 * larger magnitude.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

class YawThrustJoystickListener implements OnMovedListener {
	final ControlActivity activity;
	YawThrustJoystickListener(ControlActivity activity) {
		this.activity = activity;
	}
	public void onMoved( float pan, float tilt ) {
		// Example: pan 0.8, tilt 0.2 gives yaw 200 and thrust 500; pan 0.1, tilt -0.6 gives yaw 0
		// and thrust 800; equal magnitudes take the thrust branch.
		if (Math.abs(pan) > Math.abs(tilt)) {
            activity.desYaw = (int)(250 * pan);
            activity.desThrust = 500;
        } else {
        	activity.desYaw = 0;
            activity.desThrust = (int)((0.5f - tilt/2.0f) * 1000);
        }
        activity.setYaw(activity.desYaw);
        activity.setThrust(activity.desThrust);	 
        LogUtils.logVerbose("pan: "+pan+" tilt: "+tilt);
	}
}
