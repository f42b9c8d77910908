/*
 * Dialog button handler that first ends follow mode on the activity and then starts the return
 * home, whichever button it is attached to.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

final class BackHomeConfirmListener2 implements DialogInterface.OnClickListener {

    final ControlActivity2 activity;

    BackHomeConfirmListener2(ControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.closeFollow();
        activity.backHome();
    }
}
