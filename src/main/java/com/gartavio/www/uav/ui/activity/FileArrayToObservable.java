/*
 * Flattens a File array into an Observable of single Files in array order, letting later steps
 * such as existence filters work per file; empty arrays emit nothing.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

import rx.Observable;

class FileArrayToObservable implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    FileArrayToObservable(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((File[]) o);
    }
}
