/*
 * Joins the fragment's picturePath and an entry's file name with a slash, so "/pics" and "d1" give
 * "/pics/d1"; FileListTransformer3 uses it between its two listing steps.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import rx.functions.Func1;

class RemotePathMapper implements Func1<ChannelSftp.LsEntry, String> {
    final FileListTransformer3 transformer;

    RemotePathMapper(FileListTransformer3 transformer) {
        this.transformer = transformer;
    }

    @Override
    public String call(ChannelSftp.LsEntry lsEntry) {
        return transformer.fileListFragment3.picturePath + "/" + lsEntry.getFilename();
    }
}
