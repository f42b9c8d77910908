/*
 * Dialog-button handler that sends a single drone command through the DroneUdpClient singleton,
 * choosing it from the Wi-Fi mode button's selected state.
 */
package com.gartavio.www.uav.widgets;

import android.content.DialogInterface;

import com.gartavio.www.uav.net.DroneUdpClient;

class WifiModeDialogListener implements DialogInterface.OnClickListener {
  final MoreSettingDialog dialog;

  WifiModeDialogListener(MoreSettingDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Which dialog button was pressed is not examined, and the selected state is read at click time,
   * not when the listener is built.
   */
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // Selected (mode "5") asks for 1028, otherwise 1027; the button follows the 2027/2028 reply.
    DroneUdpClient.getInstance().sendCommand(dialog.iBtnOfWifMode.isSelected() ? "1028" : "1027");
  }
}
