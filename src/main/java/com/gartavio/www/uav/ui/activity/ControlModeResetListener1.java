/*
 * Dialog button handler that removes the slide-control fragment, then clears the control-mode
 * button's selected state and makes that button focusable again.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class ControlModeResetListener1 implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  ControlModeResetListener1(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.removeSlideControlFragment();
    activity.iBtnOfControlMode.setSelected(false);
    activity.iBtnOfControlMode.setFocusable(true);
  }
}
