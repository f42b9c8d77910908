/*
 * Turns remote paths into file names: each path is listed by the activity, null listings dropped,
 * entries flattened in order by concatMap, filtered by isCurrentFile, then mapped to their names.
 */
package com.gartavio.www.uav.ui.activity;

import rx.Observable;

class FileListLoader2 implements Observable.Transformer<String, String> {
    final FileManagerActivity2 activity;

    FileListLoader2(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> fileList) {
        return fileList.map(new RemoteFileLister(this)).filter(new VectorNotNullCheck(this)).concatMap(new RemoteEntryVectorToObservable(this)).filter(new CurrentEntryFilter(this)).map(new EntryNameMapper(this));
    }
}
