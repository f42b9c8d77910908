/*
 * Two-stage listing for FileListFragment3: the fragment's listCurrentEntries step turns path
 * strings into entries, each entry becomes picturePath + "/" + its name, and the fragment's
 * listEntries step turns those paths into listings.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class FileListTransformer3 implements Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> {
    final FileListFragment3 fileListFragment3;

    FileListTransformer3(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }

    @Override
    public Observable<Vector<ChannelSftp.LsEntry>> call(Observable<String> dateKeyObservable) {
        return dateKeyObservable
                .compose(fileListFragment3.listCurrentEntries())
                .map(new RemotePathMapper(this))
                .compose(fileListFragment3.listEntries());
    }
}
