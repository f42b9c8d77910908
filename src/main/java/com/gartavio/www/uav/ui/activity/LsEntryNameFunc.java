/*
 * Last FileListLoader step. It maps each SFTP entry to its bare filename string, and the entry's
 * other attributes are dropped.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

class LsEntryNameFunc implements rx.functions.Func1<ChannelSftp.LsEntry, String> {

   final FileListLoader parent;

   LsEntryNameFunc(FileListLoader parent) {
      this.parent = parent;
   }

   @Override
   public String call(ChannelSftp.LsEntry entry) {
      return entry.getFilename();
   }
}
