/*
 * Background step of ImageLoader.downloadAndDisplay. It fetches remoteDir/fileName over SFTP into
 * localDir under the same name, reports progress to the monitor, and yields SftpManager's success
 * flag.
 */
package com.gartavio.www.uav.net;

import com.jcraft.jsch.SftpProgressMonitor;

import rx.functions.Func1;

class ImageLoadFunc implements Func1<String, Boolean> {
    final ImageLoader loader;
    final String remoteDir;
    final String fileName;
    final String localDir;
    final SftpProgressMonitor monitor;

    ImageLoadFunc(ImageLoader loader, String remoteDir, String fileName, String localDir, SftpProgressMonitor monitor) {
        this.loader = loader;
        this.remoteDir = remoteDir;
        this.fileName = fileName;
        this.localDir = localDir;
        this.monitor = monitor;
    }

    @Override
    public Boolean call(String input) {
        return SftpManager.getInstance().downloadWithMonitor(remoteDir, fileName, localDir, fileName, monitor);
    }
}
