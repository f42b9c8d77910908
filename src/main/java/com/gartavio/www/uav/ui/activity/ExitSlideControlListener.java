/*
 * Dialog button handler that leaves slide-control mode. It removes the slide-control fragment,
 * clears the selected state of the control-mode button and makes that button focusable again.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class ExitSlideControlListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    ExitSlideControlListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeSlideControlFragment();
        activity.iBtnOfControlMode.setSelected(false);
        activity.iBtnOfControlMode.setFocusable(true);
    }
}
