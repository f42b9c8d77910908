/*
 * Dialog button handler that first ends follow mode through closeFollow and then calls backHome,
 * in that order, whichever button was pressed.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class CloseFollowBackHomeListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    CloseFollowBackHomeListener(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.closeFollow();
         activity.backHome();
    }
}
