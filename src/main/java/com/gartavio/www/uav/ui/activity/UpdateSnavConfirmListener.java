/*
 * Dialog button handler that dismisses the dialog and asks the activity to check update-snav.zip
 * against the snav version stored in AppSettings.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.config.AppSettings;

final class UpdateSnavConfirmListener implements DialogInterface.OnClickListener {

    final ControlActivity2 activity;

    UpdateSnavConfirmListener(ControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkPlane("update-snav.zip", AppSettings.getInstance().getSnavVersion());
    }
}
