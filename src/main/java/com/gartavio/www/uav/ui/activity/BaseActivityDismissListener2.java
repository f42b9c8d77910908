/*
 * Dialog button handler that closes the dialog whose button was pressed and does nothing else,
 * whichever button was pressed.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

final class BaseActivityDismissListener2 implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    BaseActivityDismissListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
