/*
 * Turns a File array into an Observable emitting each File in array order, so a listing can be
 * handled file by file; an empty array completes at once.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

import rx.Observable;

class FileArrayEmitter implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    FileArrayEmitter(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((File[]) o);
    }
}
