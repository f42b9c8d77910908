/*
 * Dialog button handler for OpticalCalibrationActivity that only closes the dialog, whichever
 * button was pressed.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class OpticalDismissListener implements DialogInterface.OnClickListener {
  private final OpticalCalibrationActivity activity;

  OpticalDismissListener(OpticalCalibrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
