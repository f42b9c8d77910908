/*
 * Turns joystick movement into yaw and thrust on the activity, one axis at a time, and then logs
 * the raw input.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

final class ControlActivity2JoystickAdapter implements OnMovedListener {

    final ControlActivity2 activity;

    ControlActivity2JoystickAdapter(ControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMoved(float pan, float tilt) {
        // The larger axis decides the mode, and equal magnitudes take the thrust branch; e.g. pan
        // 0.4 with tilt 0.1 gives yaw (int)(0.4*250) = 100 at a steady thrust of 500.
        if (Math.abs(pan) > Math.abs(tilt)) {
            //偏航模式
            activity.desYaw = (int) (pan * 250);
            activity.desThrust = 500;
        } else {
            //升降模式
            activity.desYaw = 0;
            // Tilt is mapped inversely, and the cast truncates: tilt -1 gives 1000, tilt 0 gives
            // 500 and tilt 1 gives 0.
            activity.desThrust = (int) (1000 * (0.5F - tilt / 2f));
        }
        activity.setYaw(activity.desYaw);
        activity.setThrust(activity.desThrust);
        LogUtils.logVerbose("pan: " + pan + " tilt: " + tilt);
    }
}
