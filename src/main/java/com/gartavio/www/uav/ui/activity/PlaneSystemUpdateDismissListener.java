/*
 * Dialog button listener for the first plane-update activity; a click dismisses the dialog and
 * does nothing else.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class PlaneSystemUpdateDismissListener implements DialogInterface.OnClickListener {
    final PlaneSystemUpdateActivity activity;

    PlaneSystemUpdateDismissListener(PlaneSystemUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
