package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

/**
 * Joystick move handler that treats each move as either yaw or thrust, depending on which axis
 * dominates, and applies both values.
 */
class RightJoystickListener implements OnMovedListener {
    final ControlActivity3 activity;

    RightJoystickListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onMoved(float pan, float tilt) {
        // A mostly horizontal move sets yaw to pan × 250 and holds thrust at 500; for example, pan
        // 0.5 gives yaw 125. When the axes are equal, the thrust branch is taken.
        if (Math.abs(pan) > Math.abs(tilt)) {
            activity.desYaw = (int) (pan * 250);
            activity.desThrust = 500;
        } else {
            activity.desYaw = 0;
            // Thrust maps tilt linearly: tilt -1 gives 1000, 0 gives 500, 0.5 gives 250 and 1
            // gives 0, with yaw held at zero.
            activity.desThrust = (int) ((0.5f - tilt / 2) * 1000);
        }
        activity.setYaw(activity.desYaw);
        activity.setThrust(activity.desThrust);
        LogUtils.logVerbose("pan: " + pan + " tilt: " + tilt);
    }
}
