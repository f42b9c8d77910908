/*
 * Acts as the filter predicate in FileNameListTransformer's chain: each SFTP listing entry passes
 * only when the owning FileListFragment's isCurrentFile accepts it, so rejected entries never
 * reach the file-name mapping step.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

//input obj type : Entry
//output obj type : Boolean
class CurrentEntryFilter2 implements rx.functions.Func1 {

    final FileNameListTransformer parent;

    CurrentEntryFilter2(FileNameListTransformer parent) {
        this.parent = parent;
    }

    public Boolean isCurrent(ChannelSftp.LsEntry entry) {
        return parent.fragment.isCurrentFile(entry);
    }

    public Object call(Object obj) {
        return isCurrent((ChannelSftp.LsEntry) obj);
    }
}
