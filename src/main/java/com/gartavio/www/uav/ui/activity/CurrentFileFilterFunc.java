package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

/**
 * FileListLoader predicate, answered for each entry by FileManagerActivity.isCurrentFile.
 */
class CurrentFileFilterFunc implements rx.functions.Func1<ChannelSftp.LsEntry, Boolean> {

   final FileListLoader activity;

   CurrentFileFilterFunc(FileListLoader activity) {
      this.activity = activity;
   }

   @Override
   public Boolean call(ChannelSftp.LsEntry lsEntry) {
      return activity.activity.isCurrentFile(lsEntry);
   }
}
