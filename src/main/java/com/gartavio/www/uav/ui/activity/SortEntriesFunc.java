/*
 * Map step in FileListLoader that sorts the whole collected entry list through the activity's
 * sortLsEntrys before the entries are emitted one at a time.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

import java.util.List;

class SortEntriesFunc implements rx.functions.Func1<List<ChannelSftp.LsEntry>, List<ChannelSftp.LsEntry>> {

   final FileListLoader loader;

   SortEntriesFunc(FileListLoader loader) {
      this.loader = loader;
   }

   @Override
   public List<ChannelSftp.LsEntry> call(
      List<ChannelSftp.LsEntry> lsEntries) {
      return loader.activity.sortLsEntrys(lsEntries);
   }
}
