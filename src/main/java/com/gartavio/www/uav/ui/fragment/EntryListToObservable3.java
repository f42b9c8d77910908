/*
 * Used by FileNameListTransformer2 inside concatMap to split each directory listing into single
 * LsEntry emissions; concatMap subscribes to one inner Observable at a time, so entries from
 * different directories never interleave.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

//input obj type : Vector<LsEntry>
//output obj type : Observable<LsEntry>
class EntryListToObservable3 implements rx.functions.Func1 {

    final FileNameListTransformer2 parent;

    EntryListToObservable3(FileNameListTransformer2 parent) {
        this.parent = parent;
    }

    public Observable<ChannelSftp.LsEntry> toObservable(Vector<ChannelSftp.LsEntry> entries) {
        return Observable.from(entries);
    }

    public Object call(Object obj) {
        return toObservable((Vector<ChannelSftp.LsEntry>) obj);
    }
}
