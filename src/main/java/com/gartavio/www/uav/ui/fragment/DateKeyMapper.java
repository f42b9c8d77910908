/*
 * Maps an SFTP entry to the first ten characters of its file name.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import rx.functions.Func1;

class DateKeyMapper implements Func1<ChannelSftp.LsEntry, String> {
    final FileListFragment3 fileListFragment3;

    DateKeyMapper(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }

    @Override
    public String call(ChannelSftp.LsEntry lsEntry) {
        String fileName = lsEntry.getFilename();
        // A name shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException; "abcdefghijk.jpg" gives "abcdefghij".
        return fileName.substring(0, 10);
    }
}
