/*
 * Dialog button handler that removes the slide-control fragment, deselects the view given at
 * construction and makes the control-mode button focusable again.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class ControlModeResetListener2 implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  final View view;

  ControlModeResetListener2(ControlActivity2 activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.removeSlideControlFragment();
    // The deselected view is the captured one, which need not be the control-mode button.
    view.setSelected(false);
    activity.iBtnOfControlMode.setFocusable(true);
  }
}
