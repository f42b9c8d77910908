/*
 * Action that ignores the SFTP channel it receives and reloads the listing for the activity's
 * current path through getFileData, reading path at the moment it runs.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

class FileDataRefresher implements rx.functions.Action1<ChannelSftp> {
    final FileManagerActivity2 activity;

    FileDataRefresher(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(ChannelSftp channelSftp) {
        activity.getFileData(activity.path);
    }
}
