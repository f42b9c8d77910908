/*
 * Filter predicate in ObservableFileChain that passes only non-null listings to the flattening
 * step after it; an empty listing still passes.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.functions.Func1;

class NonNullVectorFilter implements Func1<Vector<ChannelSftp.LsEntry>, Boolean> {
    final ObservableFileChain chain;

    NonNullVectorFilter(ObservableFileChain chain) {
        this.chain = chain;
    }

    @Override
    public Boolean call(Vector<ChannelSftp.LsEntry> lsEntries) {
        return lsEntries != null;
    }
}
