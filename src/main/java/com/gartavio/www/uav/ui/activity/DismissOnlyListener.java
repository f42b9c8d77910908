/*
 * Closes the dialog that owns the pressed button and does nothing else, whichever button index
 * arrives in which.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    DismissOnlyListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
