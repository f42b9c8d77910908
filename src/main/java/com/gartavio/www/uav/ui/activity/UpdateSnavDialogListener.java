/*
 * Dialog button handler that dismisses the dialog and starts the "update-snav.zip" version check
 * with the installed snav version, which is the first step of the snav-then-system chain.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.config.AppSettings;

class UpdateSnavDialogListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    UpdateSnavDialogListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkPlane("update-snav.zip", AppSettings.getInstance().getSnavVersion());
    }
}
