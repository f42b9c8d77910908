/*
 * Map step in FileListTransformer22: fetches the listing for each directory path through
 * FileListFragment.getFileList; a null result is passed on and then dropped by the
 * NonNullListFilter2 step that follows.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

//input obj type : String
//output obj type : Vector<ChannelSftp.LsEntry>
class FileListLoader2 implements rx.functions.Func1 {

    final FileListTransformer22 parent;

    FileListLoader2(FileListTransformer22 parent) {
        this.parent = parent;
    }

    public Vector<ChannelSftp.LsEntry> loadFileList(String dir) {
        return parent.fragment.getFileList(dir);
    }

    public Object call(Object obj) {
        return loadFileList((String) obj);
    }
}
