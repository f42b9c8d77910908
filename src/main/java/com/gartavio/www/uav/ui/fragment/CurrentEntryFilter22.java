/*
 * Acts as the filter predicate in FileNameListTransformer2's chain, reaching FileListFragment2
 * through that transformer and keeping only entries its isCurrentFile accepts before they are
 * mapped to names.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

//input obj type : Entry
//output obj type : Boolean
class CurrentEntryFilter22 implements rx.functions.Func1 {

    final FileNameListTransformer2 parent;

    CurrentEntryFilter22(FileNameListTransformer2 parent) {
        this.parent = parent;
    }

    public Boolean isCurrent(ChannelSftp.LsEntry entry) {
        return parent.fragment.isCurrentFile(entry);
    }

    public Object call(Object obj) {
        return isCurrent((ChannelSftp.LsEntry) obj);
    }
}
