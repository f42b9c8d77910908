/*
 * First map step of FileListLoader. It asks the activity to list the given remote path, and a null
 * result is dropped by the NonNullFilterFunc step that comes next.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

class FileListFetchFunc implements rx.functions.Func1<String, Vector<ChannelSftp.LsEntry>> {

   final FileListLoader loader;

   FileListFetchFunc(FileListLoader loader) {
      this.loader = loader;
   }

   @Override
   public Vector<ChannelSftp.LsEntry> call(String path) {
      return loader.activity.getFileList(path);
   }
}
