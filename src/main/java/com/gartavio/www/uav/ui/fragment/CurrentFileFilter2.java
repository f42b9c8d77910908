/*
 * Wraps FileListFragment.isCurrentFile as an RxJava Func1, so a stream of LsEntry items can be
 * filtered against the fragment directly rather than through a transformer.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

class CurrentFileFilter2 implements rx.functions.Func1 {

    final FileListFragment fragment;

    CurrentFileFilter2(FileListFragment fragment) {
        this.fragment = fragment;
    }

    public Boolean filterCurrent(ChannelSftp.LsEntry entry) {
        return fragment.isCurrentFile(entry);
    }

    public Object call(Object obj) {
        return filterCurrent((ChannelSftp.LsEntry) obj);
    }
}
