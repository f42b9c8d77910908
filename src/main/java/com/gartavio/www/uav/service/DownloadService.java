/*
 * Bound service that opens an SFTP channel once it is created and returns an empty DownloadBinder
 * on bind. onCreate starts a thread that calls SftpClient2.connect repeatedly, with no pause,
 * until it returns a non-null channel, which then stays in sftp. onBind only logs an error when
 * the intent has no url extra, and it returns a new binder either way.
 */
package com.gartavio.www.uav.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.gartavio.www.uav.net.SftpClient2;
import com.gartavio.www.uav.support.LogUtils;
import com.jcraft.jsch.ChannelSftp;

public class DownloadService extends Service {
    private SftpClient2 sftpUtils;
    private ChannelSftp sftp;
    private int progress;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent.hasExtra("url")){
            String url = intent.getStringExtra("url");
        }else {
            LogUtils.logErrorMessage("download url is null!");
        }
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sftpUtils = new SftpClient2();
        // 一直尝试直到建立 sftp 连接, on its own thread: each connect blocks on the network, and
        // onCreate runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (sftp == null){
                    sftp = sftpUtils.connect();
                }
            }
        }).start();
    }

    class DownloadBinder extends Binder {
    }
}
