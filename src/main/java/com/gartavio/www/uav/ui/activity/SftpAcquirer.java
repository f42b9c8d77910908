package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.SftpClient2;

class SftpAcquirer implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    SftpAcquirer(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        // Retry connecting until a channel is obtained or the attempts run out, then reset the counter
        do {
            activity.sftp = ((SftpClient2) o).connect();
            activity.count--;
        } while (activity.count >= 0 && activity.sftp == null);
        // The counter is reset so the next call gets the same budget. Starting from 5, the loop
        // makes at most six connect calls, and sftp stays null if all of them fail.
        activity.count = 5;
        return activity.sftp;
    }
}
