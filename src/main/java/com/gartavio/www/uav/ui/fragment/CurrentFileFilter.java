/*
 * Same check as the chain's entry filter, but bound directly to the fragment: an SFTP entry passes
 * only when the fragment's isCurrentFile returns true.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import rx.functions.Func1;

class CurrentFileFilter implements Func1<ChannelSftp.LsEntry, Boolean> {
    final FileListFragment3 fileListFragment3;


    CurrentFileFilter(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }

    @Override
    public Boolean call(ChannelSftp.LsEntry entry) {
        return fileListFragment3.isCurrentFile(entry);
    }
}
