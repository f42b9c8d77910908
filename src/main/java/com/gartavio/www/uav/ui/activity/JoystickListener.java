/*
 * Joystick callback that scales each axis by 441, truncates the result to int, stores it as the
 * desired roll and pitch, and pushes both values to the activity.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

class JoystickListener implements OnMovedListener {
  final ControlActivity2 activity;

  JoystickListener(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onMoved(float x, float y) {
    // For example, x = 0.5 gives 220, because 220.5 is truncated toward zero.
    activity.desRoll = (int) (441 * x);
    activity.desPitch = (int) (441 * y);
    activity.setRoll(activity.desRoll);
    activity.setPitch(activity.desPitch);
    LogUtils.logErrorMessage("x = " + x + "----y = " + y);
  }
}
