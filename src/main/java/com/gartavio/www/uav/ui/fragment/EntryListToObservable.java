/*
 * Flattening function bound to a FileListFragment: wraps a JSch directory listing Vector in an
 * Observable that emits its LsEntry items one at a time, in the Vector's order.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class EntryListToObservable implements rx.functions.Func1 {

    final FileListFragment fragment;

    EntryListToObservable(FileListFragment fragment) {
        this.fragment = fragment;
    }

    public Observable<ChannelSftp.LsEntry> toObservable(Vector<ChannelSftp.LsEntry> entries) {
        return Observable.from(entries);
    }

    public Object call(Object obj) {
        return toObservable((Vector<ChannelSftp.LsEntry>) obj);
    }
}
