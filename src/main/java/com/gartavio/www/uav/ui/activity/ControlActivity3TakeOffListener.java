/*
 * Dialog button handler that guards take-off: if the activity's batteryLow flag is set when the
 * button is clicked, it only shows the low-battery toast, and otherwise it calls takeOff.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

final class ControlActivity3TakeOffListener implements DialogInterface.OnClickListener {

    final ControlActivity3 activity;

    ControlActivity3TakeOffListener(ControlActivity3 activity) {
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
