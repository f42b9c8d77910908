/*
 * Dialog button handler that opens PlaneSystemUpdateActivity from the activity that ran the check,
 * choosing the updateType extra from that check's file name.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class UpdateTypeLaunchListener implements DialogInterface.OnClickListener {

    final VersionCheckResultTask checkTask;

    UpdateTypeLaunchListener(VersionCheckResultTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(checkTask.task.activity, PlaneSystemUpdateActivity.class);
        // update-snav.zip maps to 1 and update-linaro.zip maps to 2; any other name leaves the
        // extra unset before the activity starts.
        if (checkTask.task.fileName.equals("update-snav.zip")) {
            intent.putExtra("updateType", 1);
        } else if (checkTask.task.fileName.equals("update-linaro.zip")) {
            intent.putExtra("updateType", 2);
        }
        checkTask.task.activity.startActivity(intent);
    }
}
