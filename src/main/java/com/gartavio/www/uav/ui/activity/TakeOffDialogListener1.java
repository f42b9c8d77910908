/*
 * Dialog button handler that refuses take-off while the activity's batteryLow flag is set and
 * shows a battery-low toast instead; otherwise it calls takeOff.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

class TakeOffDialogListener1 implements DialogInterface.OnClickListener {
  final ControlActivity2 activity;

  TakeOffDialogListener1(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The flag is read when the button is clicked, not when the dialog was built.
    if (activity.batteryLow) {
      ToastUtils.showResource(R.string.battery_is_low);
    } else {
      activity.takeOff();
    }
  }
}
