/*
 * Dialog button listener that sends one command through the DroneUdpClient singleton, chosen from
 * the selected state of the view given at construction.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.gartavio.www.uav.net.DroneUdpClient;

class SettingModeDialogListener implements DialogInterface.OnClickListener {
  final SettingActivity activity;
  final View view;
  SettingModeDialogListener(SettingActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A selected view sends "1028" and an unselected one sends "1027"; the button index which is
    // not checked.
    String command = view.isSelected() ? "1028" : "1027";
    DroneUdpClient.getInstance().sendCommand(command);
  }
}
