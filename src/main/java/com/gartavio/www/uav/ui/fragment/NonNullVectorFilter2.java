/*
 * Filter predicate used by NonNullFileListTransformer after FileListMapper3; it rejects only null
 * listings, so an empty vector still moves downstream.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.functions.Func1;

class NonNullVectorFilter2 implements Func1<Vector<ChannelSftp.LsEntry>, Boolean> {
    final NonNullFileListTransformer transformer;

    NonNullVectorFilter2(NonNullFileListTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Boolean call(Vector<ChannelSftp.LsEntry> lsEntries) {
        return lsEntries != null;
    }
}
