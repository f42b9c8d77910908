/*
 * Runs on the UI thread with a finished version check and either prompts or moves on. When an
 * update is offered, it shows an alert whose two listeners both read this task's file name.
 * Otherwise a finished snav check is chained into the system check.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;

final class VersionCheckResultTask implements Runnable {

    final VersionCheckTask task;
    final VersionChecker.VersionInfo versionInfo;

    VersionCheckResultTask(VersionCheckTask task, VersionChecker.VersionInfo versionInfo) {
        this.task = task;
        this.versionInfo = versionInfo;
    }

    @Override
    public void run() {
        // An update counts only when all three hold; e.g. hasUpdate with fileSize 0, or with an
        // empty downloadUrl, falls to the else branch.
        if (versionInfo.hasUpdate && versionInfo.fileSize > 0 && !TextUtils.isEmpty(versionInfo.downloadUrl)) {

            int messageRes = task.fileName.equals("update-snav.zip") ? R.string.drone_has_new : R.string.system_has_new;
            task.activity.showAlertDialog(R.string.version_update, messageRes,
                    new SnavUpdateConfirmListener(this),
                    new UpdateTypeLaunchListener(this),
                    true);
        } else {
            // A linaro result with no update ends the chain here.
            if (task.fileName.equals("update-snav.zip")) {
                task.activity.checkPlane("update-linaro.zip", AppSettings.getInstance().getSystemVersion());
            }
        }
    }

}
