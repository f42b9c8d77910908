/*
 * Dialog button handler that opens PlaneSystemUpdateActivity with updateType 0.
 * UpdateTypeLaunchListener uses 1 for update-snav.zip and 2 for update-linaro.zip in the same
 * extra.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class PlaneUpdateLaunchListener implements DialogInterface.OnClickListener {

    final ControlActivity2 activity;

    PlaneUpdateLaunchListener(ControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, PlaneSystemUpdateActivity.class);
        intent.putExtra("updateType", 0);
        activity.startActivity(intent);
    }
}
