/*
 * Deletes one media item on the SFTP server and in the local cache under LOCAL_PATH, together with
 * its small thumbnail, then removes it from the activity's selected and displayed lists. A fresh
 * SftpClient2 is used per call; when connect returns null nothing changes, and the bean is
 * returned either way.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.net.SftpClient2;

import java.io.File;

class FileDeleter implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    FileDeleter(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        SftpClient2 sftpClient2 = new SftpClient2();
        FileBean img = (FileBean) o;
        String imgPath = activity.path + "/" + img.getDir() + "/" + img.getFileName();
        if (sftpClient2.connect() != null) {
            sftpClient2.remove(imgPath);
            // The thumbnail name is derived from the main one: under PICTURE_PATH ".jpg" becomes
            // "_small.jpg", otherwise ".h264" becomes "_small.jpg", so path/d1/a.h264 pairs with
            // path/d1/a_small.jpg.
            sftpClient2.remove(activity.path.equals(FileManagerActivity2.PICTURE_PATH) ? imgPath.replace(".jpg", "_small.jpg") : imgPath.replace(".h264", "_small.jpg"));
            File imgFile = new File(FileManagerActivity2.LOCAL_PATH + "/" + imgPath);
            if (imgFile.exists()) {
                imgFile.delete();
            }
            File small;
            if (activity.path.equals(FileManagerActivity2.PICTURE_PATH)) {
                small = new File(FileManagerActivity2.LOCAL_PATH + "/" + imgPath.replace(".jpg", "_small.jpg"));
            } else {
                small = new File(FileManagerActivity2.LOCAL_PATH + "/" + imgPath.replace(".h264", "_small.jpg"));
            }
            if (small.exists()) {
                small.delete();
            }
            activity.selectedImgList.remove(img);
            activity.imgFileList.remove(img);
            sftpClient2.disconnect();
        }
        return img;
    }
}
