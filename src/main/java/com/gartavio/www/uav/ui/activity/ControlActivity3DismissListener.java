/*
 * Dialog button handler that closes the dialog whose button was pressed and does nothing else,
 * whichever button was pressed.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

final class ControlActivity3DismissListener implements DialogInterface.OnClickListener {

    final ControlActivity3 activity;

    ControlActivity3DismissListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
