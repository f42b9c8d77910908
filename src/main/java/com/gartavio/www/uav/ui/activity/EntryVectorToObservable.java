/*
 * Flattening function that turns a Vector, such as an SFTP directory listing, into an Observable
 * emitting its elements one by one in vector order.
 */
package com.gartavio.www.uav.ui.activity;

import java.util.Vector;

import rx.Observable;

class EntryVectorToObservable implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    EntryVectorToObservable(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((Vector) o);
    }
}
