/*
 * Runs on its own thread and writes one snapshot of the command log to log.txt in the external
 * storage root. It keeps the open stream in the owner's logStream, and the owner's closeLogStream
 * flushes and closes it.
 */
package com.gartavio.www.uav.net;

import android.os.Environment;

import com.gartavio.www.uav.support.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class LogFileWriter implements Runnable {
    final UdpControlClient owner;

    final String content;

    LogFileWriter(UdpControlClient owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void run() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The stream opens without append, so each write replaces the file with the latest
            // batch of entries.
            File logFile = new File(sdPath + "/log.txt");
            try {
                owner.logStream = new FileOutputStream(logFile);
                owner.logStream.write(content.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                owner.closeLogStream();
            }

        } else {
            LogUtils.logErrorMessage("sd 卡不存在！");
        }
    }
}
