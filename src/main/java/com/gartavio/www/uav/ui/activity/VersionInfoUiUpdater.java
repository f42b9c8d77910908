/*
 * Runs on the UI thread with the fetched version info. It shows the stored new version for the
 * active update type, then either offers an upload, offers a download or resets the update button.
 * A download is offered only when the info reports an update with a positive size and a URL. If a
 * file of exactly that size already exists, the activity switches to upload mode instead.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.VersionChecker;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.ToastUtils;

import java.io.File;

class VersionInfoUiUpdater implements Runnable {
    final VersionInfoFetchTask parent;
    final VersionChecker.VersionInfo info;

    VersionInfoUiUpdater(VersionInfoFetchTask parent, VersionChecker.VersionInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        if (this.parent.activity.updateType == 1) {
            this.parent.activity.tvOfNewVersionValue.setText(AppSettings.getInstance().getNewSnavVersion());
        } else if (this.parent.activity.updateType == 2) {
            this.parent.activity.tvOfNewVersionValue.setText(AppSettings.getInstance().getNewSystemVersion());
        }
        if ((this.info.hasUpdate) && (this.info.fileSize > 0L) && (!TextUtils.isEmpty(this.info.downloadUrl))) {
            // The path is a plain string concatenation, so filePath must end with a separator.
            File file = new File(this.parent.activity.filePath + this.parent.activity.downloadFileName);
            // A complete download is already present: offer upload instead of download
            if ((file.exists()) && (file.length() == this.info.fileSize)) {
                // For example, a fileSize of 1024 with a 1024-byte file lands here, while a
                // 512-byte partial file goes to the dialog. UploadSubscriber later resets status
                // to 0.
                this.parent.activity.status = 1;
                this.parent.activity.iBtnOfUpdatePlaneSystem.setText(this.parent.activity.getResources().
                                                                                                                getString(R.string.upload_version_now));
                ToastUtils.showResource(R.string.soft_is_download);
            } else {
                DialogInterface.OnClickListener cancelListener = new CheckVersionCancelListener(this);
                DownloadConfirmListener confirmListener = new DownloadConfirmListener(this);
                this.parent.activity.showAlertDialog(R.string.version_update, R.string.system_has_new, cancelListener, confirmListener, true);
            }
        } else {
            // No update, a zero size or a missing URL each restore the check-version label.
            this.parent.activity.iBtnOfUpdatePlaneSystem.setText(this.parent.activity.getResources().getString(R.string.check_version));
        }
    }
}
