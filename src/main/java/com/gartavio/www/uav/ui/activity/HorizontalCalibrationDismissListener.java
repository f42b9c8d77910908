/*
 * Dialog button handler for HorizontalCalibrationActivity that only closes the dialog, whichever
 * button index arrives in which.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class HorizontalCalibrationDismissListener implements DialogInterface.OnClickListener {
  private final HorizontalCalibrationActivity activity;

  HorizontalCalibrationDismissListener(HorizontalCalibrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
