/*
 * Transformer from date-named folder names to directory listings: DatedPathMapper records a date
 * header and builds each full path, then the fragment's own listEntries transformer produces the
 * listings, so headers follow the order in which folder names arrive.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class FileListTransformer implements Observable.Transformer {

    final FileListFragment fragment;

    FileListTransformer(FileListFragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Vector<ChannelSftp.LsEntry>> loadFileEntries(Observable<String> fileDirObservable) {
        return fileDirObservable
                .map(new DatedPathMapper(this))
                .compose(fragment.listEntries());
    }

    public Object call(Object obj) {
        return loadFileEntries((Observable<String>) obj);
    }
}
