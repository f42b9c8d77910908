/*
 * Dialog button listener that calls UpdateWifiActivity.updateWifi on any click, ignoring both the
 * dialog and the button index passed in.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class UpdateWifiConfirmListener implements DialogInterface.OnClickListener {
  final UpdateWifiActivity activity;

  UpdateWifiConfirmListener(UpdateWifiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.updateWifi();
  }
}
