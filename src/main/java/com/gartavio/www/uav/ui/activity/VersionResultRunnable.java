/*
 * UI-thread handler for one version-check result. It prompts the user when a usable update exists
 * and otherwise moves on at once. After a snav result with no usable update, the system check
 * follows immediately, and after a linaro result the chain simply ends.
 */
package com.gartavio.www.uav.ui.activity;

import android.text.TextUtils;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;

class VersionResultRunnable implements Runnable {
    final CheckVersionRunnable checkTask;
    final VersionChecker.VersionInfo versionInfo;

    VersionResultRunnable(CheckVersionRunnable checkTask, VersionChecker.VersionInfo versionInfo) {
        this.checkTask = checkTask;
        this.versionInfo = versionInfo;
    }

    @Override
    public void run() {
        // An update counts only when hasUpdate is set, fileSize is above zero and downloadUrl is
        // non-empty; a flagged update of size 0 is treated as none.
        if (versionInfo.hasUpdate && versionInfo.fileSize > 0 && !TextUtils.isEmpty(versionInfo.downloadUrl)) {
            int msg;
            if (checkTask.filename.equals("update-snav.zip")) {
                msg = R.string.drone_has_new;
            } else {
                msg = R.string.system_has_new;
            }
            // UpdateConfirmListener2 continues the check chain, and UpdateDetailListener2 opens
            // the update screen for this file.
            checkTask.activity.showAlertDialog(R.string.version_update, msg, new UpdateConfirmListener2(this),
                    new UpdateDetailListener2(this), true);
        } else {
            if (checkTask.filename.equals("update-snav.zip")) {
                checkTask.activity.checkPlane("update-linaro.zip", AppSettings.getInstance()
                        .getSystemVersion());
            }
        }
    }
}
