/*
 * Downloads one image over SFTP using FileListFragment2's static paths and returns the local file
 * path, or an empty string when the download reports failure.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.bean.ImgFileBean;

import rx.functions.Func1;

class ImageDownloadFunc2 implements Func1<ImgFileBean, String> {
    final FileListFragment2 fileListFragment2;

    ImageDownloadFunc2(FileListFragment2 fileListFragment2) {
        this.fileListFragment2 = fileListFragment2;
    }

    @Override
    public String call(ImgFileBean imgFileBean) {
        // One builder is cleared and reused for each path. Example: picturePath "/img", remote dir
        // "x", localPicturePath "/data/img", name "b.png" give remote "/img/x", target
        // "/data/img/x", local "/data/img/x/b.png".
        StringBuilder stringBuilder = new StringBuilder();
        String remoteDir = stringBuilder.append(FileListFragment2.picturePath)
                .append("/")
                .append(imgFileBean.getRemoteDir())
                .toString();

        stringBuilder.delete(0, stringBuilder.length());

        String targetDir = stringBuilder.append(FileListFragment2.localPicturePath)
                .append("/")
                .append(imgFileBean.getRemoteDir())
                .toString();

        boolean isDownload = fileListFragment2.sftpUtils.download(remoteDir,
                imgFileBean.getFileName(),
                targetDir,
                imgFileBean.getFileName());

        stringBuilder.delete(0, stringBuilder.length());

        String localPath = "";
        // Only a reported success sets the bean's native path; otherwise it stays unchanged.
        if (isDownload) {
            localPath = stringBuilder.append(targetDir)
                    .append("/")
                    .append(imgFileBean.getFileName())
                    .toString();
            imgFileBean.setNativePath(localPath);
        }
        return localPath;
    }
}
