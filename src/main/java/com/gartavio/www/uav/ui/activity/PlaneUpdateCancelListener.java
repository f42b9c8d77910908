/*
 * Cancel button of the update dialog built by PlaneUpdateUiRunnable: it closes the dialog and
 * resets the update button to the check-version label, reaching the activity through
 * parent.parent.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;

class PlaneUpdateCancelListener implements DialogInterface.OnClickListener {
  private final PlaneUpdateUiRunnable parent;

  PlaneUpdateCancelListener(PlaneUpdateUiRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parent.parent.activity.iBtnOfUpdatePlaneSystem.setText(parent.parent.activity.getResources().getString(R.string.check_version));
  }
}
