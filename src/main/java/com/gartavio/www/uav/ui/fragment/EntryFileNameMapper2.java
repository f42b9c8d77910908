/*
 * Final map step of FileNameListTransformer2: reduces each accepted SFTP listing entry to its bare
 * file name, so downstream subscribers receive plain strings.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

//input obj type : LsEntry
//output obj type : String
class EntryFileNameMapper2 implements rx.functions.Func1 {

    final FileNameListTransformer2 parent;

    EntryFileNameMapper2(FileNameListTransformer2 parent) {
        this.parent = parent;
    }

    public String getFileName(ChannelSftp.LsEntry entry) {
        return entry.getFilename();
    }

    public Object call(Object obj) {
        return getFileName((ChannelSftp.LsEntry) obj);
    }
}
