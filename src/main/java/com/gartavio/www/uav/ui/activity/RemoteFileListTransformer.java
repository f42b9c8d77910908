/*
 * Transformer that maps each remote path string to the activity's getFileList result and drops
 * null results, so downstream sees only non-null Vectors of SFTP entries, one per listed path.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class RemoteFileListTransformer implements Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> {
    final FileManagerActivity2 activity;

    RemoteFileListTransformer(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Vector<ChannelSftp.LsEntry>> call(Observable<String> fileList) {
        return fileList.map(new RemoteEntryLister(this)).filter(new VectorNotNullFilter(this));
    }
}
