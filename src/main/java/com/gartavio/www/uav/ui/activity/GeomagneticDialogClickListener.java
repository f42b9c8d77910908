/*
 * Dialog button handler that closes the dialog whichever button was pressed, since the which
 * argument is ignored; the activity itself is left untouched.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class GeomagneticDialogClickListener implements DialogInterface.OnClickListener {
    final GeomagneticCalibrationActivity activity;

    GeomagneticDialogClickListener(GeomagneticCalibrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
