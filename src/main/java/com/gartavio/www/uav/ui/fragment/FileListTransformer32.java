/*
 * FileListFragment2's dated-folder pipeline: DatedPathMapper2 records a date header and expands
 * each folder name into a full path, then the fragment's listEntries transformer turns those paths
 * into listings.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class FileListTransformer32 implements Observable.Transformer {

    final FileListFragment2 fragment;

    FileListTransformer32(FileListFragment2 fragment) {
        this.fragment = fragment;
    }

    public Observable<Vector<ChannelSftp.LsEntry>> loadEntries(Observable<String> fileDirObservable) {
        return fileDirObservable
                .map(new DatedPathMapper2(this))
                .compose(fragment.listEntries());
    }

    public Object call(Object obj) {
        return loadEntries((Observable<String>) obj);
    }
}
