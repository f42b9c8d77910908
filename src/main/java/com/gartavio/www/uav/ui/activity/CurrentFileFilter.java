/*
 * Filter predicate that casts each item to an SFTP listing entry and keeps it only when
 * FileManagerActivity2.isCurrentFile returns true; any other item type throws ClassCastException.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

class CurrentFileFilter implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    CurrentFileFilter(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return activity.isCurrentFile((ChannelSftp.LsEntry) o);
    }
}
