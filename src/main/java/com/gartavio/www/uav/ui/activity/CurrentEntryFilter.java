/*
 * Filter predicate in the FileListLoader2 chain that keeps an SFTP listing entry only when the
 * loader's activity's isCurrentFile accepts it.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

class CurrentEntryFilter implements rx.functions.Func1 {
    final FileListLoader2 loader;

    CurrentEntryFilter(FileListLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return loader.activity.isCurrentFile((ChannelSftp.LsEntry) o);
    }
}
