package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.support.LogUtils;

import java.io.File;

/**
 * Accumulates local files into activity.localFileBeans and hands the whole list to the activity
 * only once the stream completes.
 */
class LocalFileSubscriber extends rx.Subscriber {
    final FileManagerActivity activity;

    LocalFileSubscriber(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.updateFileData(activity.localFileBeans);
        LogUtils.logErrorMessage("fileManager loadFromLocal onCompleted");
    }

    /**
     * On failure the list gathered so far is handed on, as on completion.
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.logErrorMessage("fileManager loadFromLocal onError");
        e.printStackTrace();
        onCompleted();
    }

    @Override
    public void onNext(Object file) {
        addFile((File) file);
    }

    /**
     * The thumbnail suffix is replaced with the video or image suffix, depending on adapter mode,
     * so each entry is named after the full file.
     */
    public void addFile(File file) {
        FileBean fileBean = new FileBean();
        if (activity.fileListAdapter.isVideoMode()) {
            fileBean.setFileName(file.getName().replace(FileManagerActivity.THUMB_STR + FileManagerActivity.IMG_SUFFIX,
                    FileManagerActivity.VIDEO_SUFFIX));
        } else {
            fileBean.setFileName(file.getName().replace(FileManagerActivity.THUMB_STR + FileManagerActivity.IMG_SUFFIX,
                    FileManagerActivity.IMG_SUFFIX));
        }
        fileBean.setFileSize(file.length());
        activity.localFileBeans.add(fileBean);
    }
}
