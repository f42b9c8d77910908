/*
 * flatMap step in FileListLoader that spreads a non-null listing Vector into single LsEntry
 * emissions, in the Vector's order, for the isCurrentFile filter that follows.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class VectorToObservableFunc implements rx.functions.Func1<Vector<ChannelSftp.LsEntry>, Observable<ChannelSftp.LsEntry>> {

   final FileListLoader loader;

   VectorToObservableFunc(FileListLoader loader) {
      this.loader = loader;
   }

   @Override
   public Observable<ChannelSftp.LsEntry> call(
      Vector<ChannelSftp.LsEntry> lsEntries) {
      return Observable.from(lsEntries);
   }
}
