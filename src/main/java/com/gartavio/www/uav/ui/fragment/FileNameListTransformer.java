package com.gartavio.www.uav.ui.fragment;

import rx.Observable;

class FileNameListTransformer implements Observable.Transformer {

    final FileListFragment fragment;

    FileNameListTransformer(FileListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each directory passes through FileListLoader, EntryListToObservable2, CurrentEntryFilter2
     * and EntryFileNameMapper, in that order.
     */
    public Observable<String> loadFileNames(Observable<String> fileDirObservable) {
        return fileDirObservable
                .e(new FileListLoader(this))
                .a(new EntryListToObservable2(this))
                .b(new CurrentEntryFilter2(this))
                .e(new EntryFileNameMapper(this));
    }

    public Object call(Object obj) {
        return loadFileNames((Observable<String>) obj);
    }
}
