/*
 * Dialog button handler that calls backHome on the held control activity whenever its button is
 * pressed, whatever the dialog or button index.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class BackHomeConfirmListener3 implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    BackHomeConfirmListener3(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.backHome();
    }
}
