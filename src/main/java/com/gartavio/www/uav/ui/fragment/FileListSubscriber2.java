/*
 * Subscriber that receives whole directory listings and has FileListFragment load each entry it
 * accepts as a folder, passing only the entry's name. Both terminal callbacks dismiss the
 * fragment's dialog, so it closes whether the stream completes or fails; only onError also prints
 * the stack trace.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.support.LogUtils;
import com.jcraft.jsch.ChannelSftp;

import java.util.Vector;

class FileListSubscriber2 extends rx.Subscriber {

    final FileListFragment fragment;

    FileListSubscriber2(FileListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls loadFolder once for each entry that isCurrentFile accepts, passing only the file name.
     */
    public void performEach(Vector<ChannelSftp.LsEntry> entries) {
        for (ChannelSftp.LsEntry entry : entries) {
            if (fragment.isCurrentFile(entry)) {
                fragment.loadFolder(entry.getFilename());
            }
        }
    }

    @Override
    public void onCompleted() {
        fragment.dismissDialog();
        LogUtils.logDebug("perform completed!");
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissDialog();
        e.printStackTrace();
        LogUtils.logDebug("perform onError!");
    }

    @Override
    public void onNext(Object obj) {
        // The item is cast unchecked, so an emission of any other type throws ClassCastException
        // here.
        performEach((Vector<ChannelSftp.LsEntry>) obj);
    }
}
