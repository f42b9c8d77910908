package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

import rx.Observable;

class RemoteFileListLoader implements Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> {
    final FileManagerActivity2 activity;

    RemoteFileListLoader(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Vector<ChannelSftp.LsEntry>> call(Observable<String> fileList) {
        // Names are first joined onto activity.path, so listEntries sees full remote paths rather
        // than bare names.
        return fileList.map(new RemotePathJoiner(this)).compose(activity.listEntries());
    }
}
