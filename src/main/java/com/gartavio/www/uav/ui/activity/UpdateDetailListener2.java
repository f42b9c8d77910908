/*
 * Dialog button handler that opens PlaneSystemUpdateActivity for the file the version check was
 * about, reading the file name and activity through the VersionResultRunnable.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateDetailListener2 implements DialogInterface.OnClickListener {
    final VersionResultRunnable versionResultRunnable;

    UpdateDetailListener2(VersionResultRunnable resultRunnable) {
        versionResultRunnable = resultRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(versionResultRunnable.checkTask.activity, PlaneSystemUpdateActivity.class);
        // "update-snav.zip" sets updateType 1 and "update-linaro.zip" sets 2. Any other name
        // starts the activity with no updateType extra.
        if (versionResultRunnable.checkTask.filename.equals("update-snav.zip")) {
            // 飞机端升级
            intent.putExtra("updateType", 1);
        } else if (versionResultRunnable.checkTask.filename.equals("update-linaro.zip")) {
            intent.putExtra("updateType", 2);

        }
        versionResultRunnable.checkTask.activity.startActivity(intent);
    }
}
