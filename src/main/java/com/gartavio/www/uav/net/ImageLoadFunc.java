package com.gartavio.www.uav.net;

import com.jcraft.jsch.SftpProgressMonitor;

import rx.functions.Func1;

class ImageLoadFunc implements Func1<String, Boolean> {
    final ImageLoader loader;
    final String root;
    final String fileName;
    final String dir;
    final SftpProgressMonitor monitor;

    ImageLoadFunc(ImageLoader loader, String root, String fileName, String dir, SftpProgressMonitor monitor) {
        this.loader = loader;
        this.root = root;
        this.fileName = fileName;
        this.dir = dir;
        this.monitor = monitor;
    }

    @Override
    public Boolean call(String input) {
        return SftpManager.getInstance().downloadWithMonitor(root, fileName, dir, fileName, monitor);
    }
}
