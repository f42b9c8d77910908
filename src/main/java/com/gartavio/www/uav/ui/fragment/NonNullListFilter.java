/*
 * Filter predicate used by FileListTransformer2 after its mapping step; it rejects null listings
 * only, so an empty listing still passes.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.functions.Func1;

class NonNullListFilter implements Func1<Vector<ChannelSftp.LsEntry>, Boolean> {
    final FileListTransformer2 parent;

    NonNullListFilter(FileListTransformer2 parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(Vector<ChannelSftp.LsEntry> lsEntries) {
        return lsEntries != null;
    }
}
