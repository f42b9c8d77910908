/*
 * concatMap step in FileListLoader that emits the sorted list one entry at a time. It keeps the
 * order that SortEntriesFunc produced.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

import java.util.List;

import rx.Observable;

class ListToObservableFunc implements rx.functions.Func1<List<ChannelSftp.LsEntry>, Observable<ChannelSftp.LsEntry>> {

   final FileListLoader loader;

   ListToObservableFunc(FileListLoader loader) {
      this.loader = loader;
   }

   @Override
   public Observable<ChannelSftp.LsEntry> call(
      List<ChannelSftp.LsEntry> lsEntries) {
      return Observable.from(lsEntries);
   }
}
