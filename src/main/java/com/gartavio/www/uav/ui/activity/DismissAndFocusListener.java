/*
 * Dialog button handler that closes the dialog and then sets the control-mode button focusable, so
 * that button can take focus again once the dialog is gone.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class DismissAndFocusListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    DismissAndFocusListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.iBtnOfControlMode.setFocusable(true);
    }
}
