/*
 * Dialog button listener for UpdateWifiActivity whose onClick takes no action, so pressing it
 * changes nothing in the activity.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class UpdateWifiCancelListener implements DialogInterface.OnClickListener {
  final UpdateWifiActivity activity;

  UpdateWifiCancelListener(UpdateWifiActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {

  }
}
