/*
 * Dialog button handler that calls ControlActivity.backHome on the activity it was built with,
 * whichever button index arrives.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

/**
 * 返航事件
 */

class BackHomeListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    BackHomeListener(ControlActivity controlActivity) {
        this.activity = controlActivity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.backHome();
    }
}
