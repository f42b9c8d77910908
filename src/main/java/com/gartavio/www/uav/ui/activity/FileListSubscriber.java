/*
 * Collects SFTP listing entries into the activity's shared lsEntries list as they arrive and, when
 * the stream ends, passes that list to updateFileData and dismisses the loading dialog. It only
 * appends, so anything already in lsEntries stays.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.support.LogUtils;
import com.jcraft.jsch.ChannelSftp;

class FileListSubscriber extends rx.Subscriber {
    final FileManagerActivity2 activity;

    FileListSubscriber(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.updateFileData(activity.lsEntries);
        activity.dismissDialog();
        LogUtils.logErrorMessage("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // On failure the list is hidden and the empty-state view shown; entries gathered so far
        // stay in lsEntries and are not passed to updateFileData here.
        activity.rvOfFileList.setVisibility(View.GONE);
        activity.setNoneFile();
        activity.dismissDialog();
        LogUtils.logErrorMessage("onError");
    }

    @Override
    public void onNext(Object entry) {
        addEntry((ChannelSftp.LsEntry) entry);
    }

    public void addEntry(ChannelSftp.LsEntry entry) {
        activity.lsEntries.add(entry);
    }
}
