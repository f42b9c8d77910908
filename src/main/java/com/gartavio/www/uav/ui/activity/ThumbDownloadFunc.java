/*
 * Per-item step of thumbnail sync. For each remote name under remotePath it downloads the small
 * file to the same relative place under LOCAL_PATH. If an SFTP transfer is already running, it
 * clears activity.syncSuccess and returns false.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.SftpManager;

class ThumbDownloadFunc implements rx.functions.Func1<String, Boolean> {

   final FileManagerActivity activity;

   final String remotePath;

   ThumbDownloadFunc(FileManagerActivity activity, String remotePath) {
      this.activity = activity;
      this.remotePath = remotePath;
   }

   @Override
   public Boolean call(String item) {
      // PICTURE_PATH selects IMG_SUFFIX as the large-file suffix, and any other remote path uses
      // VIDEO_SUFFIX.
      String largePath = (remotePath.equals(FileManagerActivity.PICTURE_PATH)) ?
         FileManagerActivity.IMG_SUFFIX : FileManagerActivity.VIDEO_SUFFIX;
      if (SftpManager.getInstance().isTransferring()) {
         activity.syncSuccess = false;
         return false;
      }

      return activity.batchDownLoadSmallFile(remotePath + "/" + item,
         FileManagerActivity.LOCAL_PATH + remotePath + "/" + item, largePath,
         FileManagerActivity.THUMB_STR + FileManagerActivity.IMG_SUFFIX);

   }
}
