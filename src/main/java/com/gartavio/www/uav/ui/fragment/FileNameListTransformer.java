/*
 * Transformer from directory paths to the names of the files they hold: listings are fetched,
 * flattened with concatMap so directories stay in order, filtered by isCurrentFile, then reduced
 * to names. Each helper gets this transformer and reaches the fragment through it.
 */
package com.gartavio.www.uav.ui.fragment;

import rx.Observable;

class FileNameListTransformer implements Observable.Transformer {

    final FileListFragment fragment;

    FileNameListTransformer(FileListFragment fragment) {
        this.fragment = fragment;
    }

    public Observable<String> loadFileNames(Observable<String> fileDirObservable) {
        return fileDirObservable
                .map(new FileListLoader(this))
                .concatMap(new EntryListToObservable2(this))
                .filter(new CurrentEntryFilter2(this))
                .map(new EntryFileNameMapper(this));
    }

    public Object call(Object obj) {
        return loadFileNames((Observable<String>) obj);
    }
}
