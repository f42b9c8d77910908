/*
 * Dialog button listener that only closes the dialog it is attached to. The button index is not
 * read, so any button has the same effect.
 */
package com.gartavio.www.uav.widgets;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final MoreSettingDialog dialog;

  DismissDialogListener(MoreSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}
