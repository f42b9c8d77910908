/*
 * Confirm button of the new-version dialog: it downloads the package from the fetched URL into the
 * file name chosen by the fetch task, then relabels the update button as downloading.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.UpdateManager;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final VersionInfoUiUpdater parent;

    DownloadConfirmListener(VersionInfoUiUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The manager is created lazily and kept on the activity, so later confirmations reuse the
        // same instance.
        if (this.parent.parent.activity.updateManager == null) {
            this.parent.parent.activity.updateManager = new UpdateManager(this.parent.parent.activity);
        }
        this.parent.parent.activity.updateManager.download(this.parent.info.downloadUrl, this.parent.parent.activity.downloadFileName);
        this.parent.parent.activity.iBtnOfUpdatePlaneSystem.setText(this.parent.parent.activity.getResources().getString(R.string.downloading_version));
    }
}
