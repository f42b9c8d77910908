/*
 * Turns each remote path string into its SFTP listing from FileListFragment2.getFileList; a null
 * result passes through here and is dropped by the NonNullListFilter after it.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.functions.Func1;

class FileListMapper implements Func1<String, Vector<ChannelSftp.LsEntry>> {
    final FileListTransformer2 parent;

    FileListMapper(FileListTransformer2 parent) {
        this.parent = parent;
    }

    @Override
    public Vector<ChannelSftp.LsEntry> call(String remotePath) {
        return parent.fileListFragment2.getFileList(remotePath);
    }
}
