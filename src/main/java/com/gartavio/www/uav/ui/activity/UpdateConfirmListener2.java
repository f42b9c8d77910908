/*
 * Handler for the version-update prompt that dismisses the dialog. If the prompt was about
 * "update-snav.zip", it then starts the "update-linaro.zip" check with the installed system
 * version.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.config.AppSettings;

class UpdateConfirmListener2 implements DialogInterface.OnClickListener {
    final VersionResultRunnable versionResultRunnable;

    UpdateConfirmListener2(VersionResultRunnable resultRunnable) {
        versionResultRunnable = resultRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Keeps the order of checks, snav first and then linaro. After the linaro prompt, the
        // chain ends.
        if (versionResultRunnable.checkTask.filename.equals("update-snav.zip")) {
            versionResultRunnable.checkTask.activity.checkPlane("update-linaro.zip",
                    AppSettings.getInstance().getSystemVersion());
        }
    }
}
