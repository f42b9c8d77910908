/*
 * Used by FileListLoader2's concatMap to flatten one listing Vector into an Observable of its
 * entries, keeping vector order so listings stay sequential.
 */
package com.gartavio.www.uav.ui.activity;

import java.util.Vector;

import rx.Observable;

class RemoteEntryVectorToObservable implements rx.functions.Func1 {
    final FileListLoader2 loader;

    RemoteEntryVectorToObservable(FileListLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((Vector) o);
    }
}
