/*
 * Flattening function for flatMap: each SFTP listing becomes an Observable that emits its entries
 * one by one in vector order and then completes; an empty listing completes with no items.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;
import rx.functions.Func1;

class VectorToObservable implements Func1<Vector<ChannelSftp.LsEntry>, Observable<ChannelSftp.LsEntry>> {
    final FileListFragment3 fileListFragment3;

    VectorToObservable(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }

    @Override
    public Observable<ChannelSftp.LsEntry> call(Vector<ChannelSftp.LsEntry> lsEntries) {
        return Observable.from(lsEntries);
    }
}
