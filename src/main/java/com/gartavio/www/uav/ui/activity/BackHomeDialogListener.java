/*
 * Dialog button handler whose only action, for whichever button it is attached to, is calling the
 * activity's backHome method.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class BackHomeDialogListener implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  BackHomeDialogListener(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.backHome();
  }
}
