/*
 * Turns each remote path string into its SFTP listing from FileListFragment3.getFileList; a null
 * result passes through here and is dropped by NonNullVectorFilter in ObservableFileChain.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.functions.Func1;

class FileListMapper2 implements Func1<String, Vector<ChannelSftp.LsEntry>> {
    final ObservableFileChain chain;

    FileListMapper2(ObservableFileChain chain) {
        this.chain = chain;
    }

    @Override
    public Vector<ChannelSftp.LsEntry> call(String remotePath) {
        return chain.fileListFragment3.getFileList(remotePath);
    }
}
