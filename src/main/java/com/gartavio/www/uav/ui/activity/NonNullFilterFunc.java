/*
 * Filter step that drops null listings returned by FileListFetchFunc, so the Observable.from in
 * the next flatMap never gets a null Vector.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

class NonNullFilterFunc implements rx.functions.Func1<Vector<ChannelSftp.LsEntry>, Boolean> {

   final FileListLoader loader;

   NonNullFilterFunc(FileListLoader loader) {
      this.loader = loader;
   }

   @Override
   public Boolean call(Vector<ChannelSftp.LsEntry> lsEntries) {
      return lsEntries != null;
   }
}
