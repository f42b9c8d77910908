/*
 * Dialog button handler for a version-check result. It dismisses the dialog, and if the result
 * came from the update-snav.zip check, it goes on to check update-linaro.zip against the stored
 * system version.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.config.AppSettings;

final class SnavUpdateConfirmListener implements DialogInterface.OnClickListener {

    final VersionCheckResultTask checkTask;

    SnavUpdateConfirmListener(VersionCheckResultTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (checkTask.task.fileName.equals("update-snav.zip")) {
            checkTask.task.activity.checkPlane("update-linaro.zip", AppSettings.getInstance().getSystemVersion());
        }
    }

}
