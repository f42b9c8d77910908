/*
 * Same flattening as VectorToObservable but owned by ObservableFileChain, where it runs after the
 * null filter, so each listing reaching it is non-null.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;
import rx.functions.Func1;

class VectorToObservable2 implements Func1<Vector<ChannelSftp.LsEntry>, Observable<ChannelSftp.LsEntry>> {
    final ObservableFileChain chain;

    VectorToObservable2(ObservableFileChain chain) {
        this.chain = chain;
    }

    @Override
    public Observable<ChannelSftp.LsEntry> call(Vector<ChannelSftp.LsEntry> lsEntries) {
        return Observable.from(lsEntries);
    }
}
