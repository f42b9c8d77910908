/*
 * Dialog button handler whose only effect, on any button press, is to dismiss the dialog it
 * belongs to.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    DismissListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
