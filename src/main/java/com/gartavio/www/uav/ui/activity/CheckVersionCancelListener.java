/*
 * Handles the cancel button of the new-version dialog: it closes the dialog and puts the
 * check-version text back on the update button.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;

class CheckVersionCancelListener implements DialogInterface.OnClickListener {
    final VersionInfoUiUpdater parent;

    CheckVersionCancelListener(VersionInfoUiUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity is reached through the UI updater and then its fetch task, because neither
        // holds the button itself.
        this.parent.parent.activity.iBtnOfUpdatePlaneSystem.setText(this.parent.parent.activity.getResources().getString(R.string.check_version));
    }
}
