/*
 * Dialog button handler that opens PlaneSystemUpdateActivity with the extra "updateType" set to 0,
 * a value distinct from the 1 or 2 that UpdateDetailListener2 passes.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SystemUpdateStartListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;
    SystemUpdateStartListener(ControlActivity3 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, PlaneSystemUpdateActivity.class);
        intent.putExtra("updateType", 0);
        activity.startActivity(intent);
    }
}
