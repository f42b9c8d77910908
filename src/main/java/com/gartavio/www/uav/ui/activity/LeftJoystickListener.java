package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

/**
 * Joystick move handler that scales both axes by 441 into the activity's roll and pitch targets
 * and then applies them.
 */
class LeftJoystickListener implements OnMovedListener {
    final ControlActivity3 activity;

    LeftJoystickListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onMoved(float pan, float tilt) {
        // The int cast truncates toward zero: pan 0.5 gives 220.5, stored as 220, and pan -0.5
        // gives -220.
        activity.desRoll = (int) (pan * 441);
        activity.desPitch = (int) (tilt * 441);

        // The fields are written first and then passed to setRoll and setPitch, so the stored
        // targets and the applied values match.
        activity.setRoll(activity.desRoll);
        activity.setPitch(activity.desPitch);
        LogUtils.logDebug("x = " + pan + "----y = " + tilt);
    }
}
