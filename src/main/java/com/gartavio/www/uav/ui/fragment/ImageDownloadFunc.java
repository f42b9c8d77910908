/*
 * Downloads one image over SFTP and returns the local file path, or an empty string when the
 * download reports failure.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.bean.ImgFileBean;

import rx.functions.Func1;

class ImageDownloadFunc implements Func1<ImgFileBean, String> {
    final FileListFragment fileListFragment;

    ImageDownloadFunc(FileListFragment fileListFragment) {
        this.fileListFragment = fileListFragment;
    }

    @Override
    public String call(ImgFileBean imgFileBean) {
        // One builder is cleared and reused for all three paths. Example: picturePath "/pics",
        // remote dir "d1", localPicturePath "/sdcard/p", name "a.jpg" give remote "/pics/d1",
        // target "/sdcard/p/d1", local "/sdcard/p/d1/a.jpg".
        StringBuilder stringBuilder = new StringBuilder();
        String remoteDir = stringBuilder.append(FileListFragment.picturePath)
                .append("/")
                .append(imgFileBean.getRemoteDir())
                .toString();


        stringBuilder.delete(0, stringBuilder.length());

        String targetDir = stringBuilder.append(FileListFragment.localPicturePath)
                .append("/")
                .append(imgFileBean.getRemoteDir())
                .toString();

        // The file keeps its remote name, and the remote subdirectory is repeated under the local
        // root.
        boolean isDownload = fileListFragment.sftpUtils.download(remoteDir,
                imgFileBean.getFileName(),
                targetDir,
                imgFileBean.getFileName());

        stringBuilder.delete(0, stringBuilder.length());

        // On failure the bean's native path is left unchanged.
        String localPath = "";
        // On success nativePath gets the full local path built here.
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
