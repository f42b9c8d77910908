/*
 * First map step of FileNameListTransformer2: fetches the LsEntry Vector for each directory path
 * from FileListFragment2.getFileList, and the concatMap after it flattens that Vector into single
 * entries.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

//input obj type : String
//output obj type : Vector<ChannelSftp.LsEntry>
class FileListLoader3 implements rx.functions.Func1 {

    final FileNameListTransformer2 parent;

    FileListLoader3(FileNameListTransformer2 parent) {
        this.parent = parent;
    }

    public Vector<ChannelSftp.LsEntry> loadFileList(String dir) {
        return parent.fragment.getFileList(dir);
    }

    public Object call(Object obj) {
        return loadFileList((String) obj);
    }
}
