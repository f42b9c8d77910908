/*
 * Background task that downloads one remote path over SFTP through the shared SftpManager
 * instance. Progress is reported through an SftpProgressReporter built from type.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.config.SftpProgressReporter;

class DownloadRunnable implements Runnable {
    final FileManagerActivity activity;

    final String remotePath;

    final int type;

    DownloadRunnable(FileManagerActivity activity, String remotePath, int type) {
        this.activity = activity;
        this.remotePath = remotePath;
        this.type = type;

    }

    @Override
    public void run() {
        // The local target is LOCAL_PATH with remotePath appended directly, so the remote tree is
        // copied under that root.
        SftpManager.getInstance().downloadWithProgress(remotePath, FileManagerActivity.LOCAL_PATH + remotePath, new SftpProgressReporter(type));
    }
}
