/*
 * Predicate for a filter step inside ObservableFileChain that keeps an SFTP listing entry only
 * when the chain's fragment accepts it as a current file.
 */
package com.gartavio.www.uav.ui.fragment;

import com.jcraft.jsch.ChannelSftp;

import rx.functions.Func1;

class CurrentEntryFilter implements Func1<ChannelSftp.LsEntry, Boolean> {
    final ObservableFileChain chain;

    CurrentEntryFilter(ObservableFileChain chain) {
        this.chain = chain;
    }

    @Override
    public Boolean call(ChannelSftp.LsEntry lsEntry) {
        return chain.fileListFragment3.isCurrentFile(lsEntry);
    }
}
