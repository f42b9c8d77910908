/*
 * Filter predicate that keeps an SFTP entry only when the activity's isSmallFile returns false for
 * it, so every entry that check matches is dropped.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

class LargeFileFilter implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    LargeFileFilter(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return !activity.isSmallFile((ChannelSftp.LsEntry) o);
    }
}
