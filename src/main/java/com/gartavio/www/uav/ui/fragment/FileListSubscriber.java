/*
 * Collects SFTP entries into the fragment's shared lsEntries list as they arrive and, once the
 * stream completes, hands that same list to updateFileData; an error is only logged.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import android.util.Log;

import rx.Subscriber;

class FileListSubscriber extends Subscriber {
    final FileListFragment fileListFragment;

    FileListSubscriber(FileListFragment fileListFragment) {
        this.fileListFragment = fileListFragment;
    }


    public void addEntry(ChannelSftp.LsEntry entry) {
        fileListFragment.lsEntries.add(entry);
    }

    @Override
    public void onCompleted() {
        fileListFragment.updateFileData(fileListFragment.lsEntries);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("FileListSubscriber", "Listing failed", e);
    }

    /**
     * The raw Subscriber takes Object, so any item that is not an LsEntry fails this cast with
     * ClassCastException.
     */
    @Override
    public void onNext(Object o) {
        addEntry((ChannelSftp.LsEntry) o);
    }
}
