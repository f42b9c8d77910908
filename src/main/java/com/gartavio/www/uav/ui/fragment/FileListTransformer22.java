/*
 * Transformer from directory paths to their LsEntry Vectors for FileListFragment: FileListLoader2
 * fetches each listing and NonNullListFilter2 then drops null results, so subscribers see only
 * non-null Vectors, though these may be empty.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class FileListTransformer22 implements Observable.Transformer {

    final FileListFragment fragment;

    FileListTransformer22(FileListFragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Vector<ChannelSftp.LsEntry>> loadEntries(Observable<String> fileDirObservable) {
        return fileDirObservable
                .map(new FileListLoader2(this))
                .filter(new NonNullListFilter2(this));
    }

    public Object call(Object obj) {
        return loadEntries((Observable<String>) obj);
    }
}
