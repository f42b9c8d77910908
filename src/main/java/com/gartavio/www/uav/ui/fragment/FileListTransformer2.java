/*
 * Reusable RxJava step for FileListFragment2 that swaps each path string for its SFTP listing and
 * drops paths whose listing came back null.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class FileListTransformer2 implements Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> {
    final FileListFragment2 fileListFragment2;

    FileListTransformer2(FileListFragment2 fileListFragment2) {
        this.fileListFragment2 = fileListFragment2;
    }

    @Override
    public Observable<Vector<ChannelSftp.LsEntry>> call(Observable<String> dateKeyObservable) {
        // map must come before filter, since the null check runs on the listing, not on the path.
        return dateKeyObservable
                .map(new FileListMapper(this))
                .filter(new NonNullListFilter(this));


    }
}
