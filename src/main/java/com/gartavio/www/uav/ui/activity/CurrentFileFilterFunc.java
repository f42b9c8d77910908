/*
 * Filter step in FileListLoader's SFTP listing chain. It keeps an LsEntry only when the activity's
 * isCurrentFile check returns true for it.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

class CurrentFileFilterFunc implements rx.functions.Func1<ChannelSftp.LsEntry, Boolean> {

   final FileListLoader loader;

   CurrentFileFilterFunc(FileListLoader loader) {
      this.loader = loader;
   }

   @Override
   public Boolean call(ChannelSftp.LsEntry lsEntry) {
      return loader.activity.isCurrentFile(lsEntry);
   }
}
