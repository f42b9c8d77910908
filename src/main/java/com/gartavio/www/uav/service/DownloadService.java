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
        // The url extra is read but not kept. A binder is returned whether or not it is present.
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
        // 一直尝试直到建立 sftp 连接
        while (sftp == null){
            // This runs inside onCreate with no delay and no limit. The service does not finish
            // creating until connect returns non-null.
            sftp = sftpUtils.connect();
        }
    }

    class DownloadBinder extends Binder {
    }
}
