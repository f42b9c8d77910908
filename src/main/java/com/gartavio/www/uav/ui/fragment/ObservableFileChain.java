/*
 * Turns path strings into single SFTP entries: each path is listed, null listings are dropped,
 * each listing is flattened into its entries in order, and only entries the fragment calls current
 * are kept.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import rx.Observable;

class ObservableFileChain implements Observable.Transformer<String, ChannelSftp.LsEntry> {
    final FileListFragment3 fileListFragment3;

    ObservableFileChain(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }


    @Override
    public Observable<ChannelSftp.LsEntry> call(Observable<String> dateKeyObservable) {
        // The null filter must run before flatMap, which needs a listing to iterate.
        return dateKeyObservable.map(new FileListMapper2(this))
                .filter(new NonNullVectorFilter(this))
                .flatMap(new VectorToObservable2(this))
                .filter(new CurrentEntryFilter(this));

    }
}
