/*
 * Dialog button handler that calls takeOff only when the activity's batteryLow flag is false.
 * Otherwise it shows the battery-low toast and starts nothing.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

class TakeOffConfirmListener2 implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    TakeOffConfirmListener2(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.batteryLow) {
            ToastUtils.showResource(R.string.battery_is_low);
        } else {
            activity.takeOff();
        }
    }
}
