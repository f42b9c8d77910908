/*
 * Filter that removes stale thumbnails when cleanThumbs is set. A thumbnail whose full-size file
 * is missing locally and whose name is not in remoteSmallFiles is deleted from disk and dropped
 * from the stream. With cleanThumbs off, every file passes.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;
import java.util.Vector;

class StaleThumbFilterFunc implements rx.functions.Func1<File, Boolean> {

   final FileManagerActivity activity;

   final boolean cleanThumbs;

   StaleThumbFilterFunc(FileManagerActivity activity, boolean cleanThumbs) {
      this.activity = activity;
      this.cleanThumbs = cleanThumbs;
   }

   @Override
   public Boolean call(File localFile) {
      if (!cleanThumbs) {
         return true;
      }
      String filename;
      // The full-size name is derived by replacing THUMB_STR+IMG_SUFFIX with VIDEO_SUFFIX in video
      // mode, or with IMG_SUFFIX otherwise.
      if (activity.fileListAdapter.isVideoMode() == true) {
         filename = localFile.getAbsolutePath().replace(FileManagerActivity.THUMB_STR +
            FileManagerActivity.IMG_SUFFIX, FileManagerActivity.VIDEO_SUFFIX);
      } else {
         filename = localFile.getAbsolutePath().replace(FileManagerActivity.THUMB_STR +
            FileManagerActivity.IMG_SUFFIX, FileManagerActivity.IMG_SUFFIX);
      }
      // remoteSmallFiles is created empty when absent, so the contains check below cannot hit
      // null.
      if (activity.remoteSmallFiles == null) {
         activity.remoteSmallFiles = new Vector<>();
      }
      if (activity.isFileExit(filename) ||
         activity.remoteSmallFiles.contains(localFile.getName())) {
         return true;
      }
      //删除多余的缩略图文件
      localFile.delete();
      File tempFile = new File(filename + FileManagerActivity.TEMP_SUFFIX);
      tempFile.delete();
      return false;
   }
}
