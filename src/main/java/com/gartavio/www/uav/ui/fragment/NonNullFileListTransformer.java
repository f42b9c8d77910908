/*
 * Reusable RxJava step for FileListFragment3 that maps each path string to its SFTP listing and
 * drops null listings, so downstream receives only non-null vectors; empty vectors still pass.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class NonNullFileListTransformer implements Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> {
    final FileListFragment3 fileListFragment3;

    NonNullFileListTransformer(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }

    @Override
    public Observable<Vector<ChannelSftp.LsEntry>> call(Observable<String> dateKeyObservable) {
        return dateKeyObservable
                .map(new FileListMapper3(this))
                .filter(new NonNullVectorFilter2(this));
    }
}
