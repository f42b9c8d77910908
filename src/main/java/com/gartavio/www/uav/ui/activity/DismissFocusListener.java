/*
 * Dialog button handler that dismisses the dialog and then makes the activity's control-mode
 * button focusable, so it can take focus once the dialog closes.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class DismissFocusListener implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  DismissFocusListener(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.iBtnOfControlMode.setFocusable(true);
  }
}
