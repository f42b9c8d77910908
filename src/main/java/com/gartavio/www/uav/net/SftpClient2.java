/*
 * Opens a password-authenticated SSH session to one host on port 22, opens an SFTP channel on it,
 * and deletes remote files through that channel. connect has to succeed before remove can act, and
 * disconnect closes the channel and then the session. A failed connect is posted as the raw
 * JSchException on the "sftp_status" bus topic.
 */
package com.gartavio.www.uav.net;

import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.util.Properties;

public class SftpClient2 {


    JSch jsch;
    private String TAG = "SFTPUtils";
    private String host;//IP
    private int port = 22;//PORT
    private String username;//USERNAME
    private String password;//PASSWORD

    private ChannelSftp channel = null;
    private Session session = null;
    private int timeout = 5000;


    public SftpClient2() {
        this("192.168.1.1", "linaro", "linaro");
    }

    public SftpClient2(String host, String username, String password) {
        this.host = host;
        this.username = username;
        this.password = password;
    }

    /**
     * Builds a new session on every call, with a 5000 ms timeout and host-key checking turned off.
     * On JSchException it posts the exception and runs disconnect, then returns whatever the
     * channel field already held, which is null if no earlier call succeeded.
     */
    public ChannelSftp connect() {
        /* 连接服务器sftp server */
        if (jsch == null) {
            jsch = new JSch();
        }
        try {
            session = jsch.getSession(username, host, port);
            session.setPassword(password);
            Properties sshConfig = new Properties();
            sshConfig.put("StrictHostKeyChecking", "no");
            session.setConfig(sshConfig);
            session.setTimeout(timeout);
            session.connect();
            Channel channelSsh = session.openChannel("sftp");
            if (channelSsh != null) {
                channelSsh.connect();
            } else {
                Log.e(TAG, "channel connecting failed.");
            }
            this.channel = (ChannelSftp) channelSsh;
        } catch (JSchException e) {
            RxBus.get().post("sftp_status", e);
            e.printStackTrace();
            disconnect();
        }
        return channel;
    }

    /**
     * Every exception is printed and not passed on, including the one from a null channel before
     * connect succeeds, so the caller cannot tell whether the file was removed.
     */
    public void remove(String name) {
        try {
            channel.rm(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each close runs only while that object is still connected, so a repeat call or a call after
     * a failed connect does nothing; the fields keep their objects.
     */
    public void disconnect() {
        if (channel != null && channel.isConnected()) {
            channel.disconnect();
            Log.d(TAG, "sftp is closed already");
        }
        if (session != null && session.isConnected()) {
            session.disconnect();
            Log.d(TAG, "sshSession is closed already");
        }
    }

}
