/*
 * Dialog button handler whose single action is dismissing the dialog that delivered the click,
 * leaving activity state untouched.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener22 implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  DismissDialogListener22(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
