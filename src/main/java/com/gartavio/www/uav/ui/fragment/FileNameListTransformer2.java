/*
 * FileListFragment2's path-to-file-name pipeline: each listing is fetched, flattened in directory
 * order by concatMap, filtered by isCurrentFile, and mapped to bare names. The four helpers reach
 * that fragment through this transformer.
 */
package com.gartavio.www.uav.ui.fragment;

import rx.Observable;

class FileNameListTransformer2 implements Observable.Transformer {

    final FileListFragment2 fragment;

    FileNameListTransformer2(FileListFragment2 fragment) {
        this.fragment = fragment;
    }

    public Observable<String> loadFileNames(Observable<String> fileDirObservable) {
        return fileDirObservable
                .map(new FileListLoader3(this))
                .concatMap(new EntryListToObservable3(this))
                .filter(new CurrentEntryFilter22(this))
                .map(new EntryFileNameMapper2(this));
    }

    public Object call(Object obj) {
        return loadFileNames((Observable<String>) obj);
    }
}
