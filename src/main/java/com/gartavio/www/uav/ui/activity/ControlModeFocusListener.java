/*
 * Dialog button handler that closes the dialog and only then makes the activity's
 * iBtnOfControlMode button focusable again.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

final class ControlModeFocusListener implements DialogInterface.OnClickListener {

    final ControlActivity2 activity;

    ControlModeFocusListener(ControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.iBtnOfControlMode.setFocusable(true);
    }
}
