/*
 * Turns each remote path string into its SFTP listing from FileListFragment3.getFileList for
 * NonNullFileListTransformer; a null result passes through here and is dropped by the
 * NonNullVectorFilter2 step after it.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.functions.Func1;

class FileListMapper3 implements Func1<String, Vector<ChannelSftp.LsEntry>> {
    final NonNullFileListTransformer transformer;

    FileListMapper3(NonNullFileListTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Vector<ChannelSftp.LsEntry> call(String remotePath) {
        return transformer.fileListFragment3.getFileList(remotePath);
    }
}
