/*
 * Filter step in FileListTransformer22 that passes a listing Vector only when it is non-null; an
 * empty Vector still passes, so later steps must handle listings with no entries.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

//input obj type : Vector<ChannelSftp.LsEntry>
//output obj type : Boolean
class NonNullListFilter2 implements rx.functions.Func1 {

    final FileListTransformer22 parent;

    NonNullListFilter2(FileListTransformer22 parent) {
        this.parent = parent;
    }

    public Boolean isNotNull(Vector<ChannelSftp.LsEntry> entries) {
        return entries != null;
    }

    public Object call(Object obj) {
        return isNotNull((Vector<ChannelSftp.LsEntry>) obj);
    }
}
