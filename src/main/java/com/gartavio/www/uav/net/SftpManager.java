/*
 * Shares one SFTP connection for uploads, resumable downloads, listings and deletions, to the host
 * AppSettings gives at construction. Results are reported as SftpException objects posted on the
 * "sftp_status" bus topic. The transfer methods connect lazily when the channel is null or the
 * connected flag is false, and the tracked wrappers raise the transferring flag around each call.
 * Remote directories are entered with cd, so relative names in put and get resolve against the
 * channel's current directory. disconnect also clears the app-wide plane-connected flag, which
 * downloadFile and deleteFile check before doing any work.
 */
package com.gartavio.www.uav.net;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.App;
import com.gartavio.www.uav.config.SftpProgressReporter;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.ui.activity.FileManagerActivity;
import com.hwangjr.rxbus.RxBus;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

public class SftpManager {


    private String TAG = "SFTPUtils";
    private String host;//IP
    private int port = 22;//PORT
    private String username;//USERNAME
    private String password;//PASSWORD

    private ChannelSftp channelSftp = null;
    private Session session = null;
    private int timeout = 5000;
    /**
     * True while one of the tracked wrappers is running a transfer; disconnect also clears it.
     */
    private boolean transferring;
    public static SftpManager instance;
    /**
     * Set by a successful connect and cleared by disconnect. The transfer methods reconnect
     * whenever it is false, even if channelSftp is still set.
     */
    private boolean connected;
    private static final Object LOCK = new Object();
    JSch jsch;

    public SftpManager() {
        this(AppSettings.getInstance().getDroneAddress(), "linaro", "linaro");
    }

    public SftpManager(String host, String username, String password) {
        this.host = host;
        this.username = username;
        this.password = password;
    }

    /**
     * The first call fixes the host to the address AppSettings returns at that moment; later
     * changes there do not reach this instance.
     */
    public static SftpManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                instance = new SftpManager();
            }
        }
        return instance;
    }

    /**
     * Walks the path one segment at a time, creating each missing level and entering it, and ends
     * with the channel's working directory at remoteDir. For "/data/logs" the split gives "",
     * "data" and "logs", so "/data/" and then "/data/logs/" are checked or created. An
     * SftpException from mkdir or cd makes it return false.
     */
    public boolean createRemoteDirs(String remoteDir) {
        try {
            // 判断目录存在与否
            if (isRemoteDirectory(remoteDir)) { // 目录存在
                channelSftp.cd(remoteDir);// 切换到该目录
                Log.d(TAG, remoteDir);// 打印该目录路径
                return true;
            } else {
                // 多级目录：逐级判断，不存在则创建
                String pathArry[] = remoteDir.split("/");
                StringBuffer filePath = new StringBuffer("/");
                for (String path : pathArry) {
                    // Leading or doubled slashes produce empty segments, which are skipped so that
                    // no "//" is built.
                    if (path.equals("")) {
                        continue;
                    }
                    filePath.append(path + "/");
                    String currentPath = filePath.toString();
                    if (isRemoteDirectory(currentPath)) {
                        channelSftp.cd(currentPath);
                    } else {
                        channelSftp.mkdir(currentPath);
                        channelSftp.cd(currentPath);
                    }
                }
                channelSftp.cd(remoteDir);// 切换到该目录.
                return true;
            }
        } catch (SftpException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * With no remote directory the channel's current directory resolves src, and dst is used as
     * the full local path.
     */
    public boolean downloadWithProgress(String src, String dst, SftpProgressMonitor monitor) {
        return downloadWithMonitor(null, src, null, dst, monitor);
    }

    public boolean uploadTracked(String remoteDir, String remoteName, String localFile, SftpProgressMonitor monitor) {
        transferring = true;
        boolean result = uploadFile(remoteDir, remoteName, null, localFile, monitor);
        transferring = false;
        return result;
    }

    public boolean download(String remoteDir, String src, String dstDir, String dstFileName) {
        return downloadTracked(remoteDir, src, dstDir, dstFileName, true);
    }

    /**
     * Returns false when connect leaves no channel; connect posts that failure itself. localDir is
     * prepended without a separator, so it must end with one: "/sdcard/up/" plus "a.bin" gives
     * "/sdcard/up/a.bin". An empty remoteName falls back to the local file's name.
     */
    public boolean uploadFile(String remoteDir, String remoteName, String localDir, String localFile, SftpProgressMonitor monitor) {
        boolean result = false;
        if (channelSftp == null || !connected) {
            connect();
        }
        if (channelSftp == null) {
            return false;
        }
        File file = null;
        try {
            if (!TextUtils.isEmpty(localDir)) {
                localFile = localDir + localFile;
            }
            file = new File(localFile);
            FileInputStream fis= null;
            try {
                fis = new FileInputStream(file);
                // Entering remoteDir first makes the relative remoteName in put land inside that
                // directory.
                if (!createRemoteDirs(remoteDir)) {
                    throw new SftpException(ChannelSftp.SSH_FX_FAILURE, "cannot enter " + remoteDir);
                }
                System.out.println(remoteDir);
                System.out.println(fis);
                if (TextUtils.isEmpty(remoteName)){
                    remoteName = file.getName();
                }
                channelSftp.put(fis,remoteName, monitor);
                System.out.println(channelSftp);
                // Success goes out on the status topic as an SftpException with id -11, the same
                // id downloadFile uses for success.
                RxBus.get().post("sftp_status",new SftpException(-11, "download success"));
                result = true;
            } catch (FileNotFoundException e) {
                RxBus.get().post("sftp_status",new SftpException(998, e.getMessage()));
                e.printStackTrace();

            }finally {
                if(fis != null){
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (SftpException e) {
            // Any SFTP failure, including a directory that could not be entered, drops the whole
            // connection before the error is posted.
            disconnect();
            RxBus.get().post("sftp_status", e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Passing isDownloadEvent as true suppresses the -11 success post, and on failure it also
     * keeps an empty partial file.
     */
    public boolean downloadTracked(String dir, String src, String dstDir, String dstFileName, boolean isDownloadEvent) {
        transferring = true;
        boolean result = downloadFile(dir, src, dstDir, dstFileName, isDownloadEvent, null);
        transferring = false;
        return result;
    }

    /**
     * Writes to dstFileName plus TEMP_SUFFIX and renames to dstFileName only after get returns, so
     * an interrupted transfer leaves its bytes only under the temporary name. With dir "/logs",
     * dstDir "/sdcard/uav" and dstFileName "f.txt", the channel moves to /logs and the bytes go to
     * /sdcard/uav/f.txt plus the suffix.
     */
    public boolean downloadFile(String dir, String src, String dstDir, String dstFileName, boolean isDownloadEvent, SftpProgressMonitor monitor) {
        boolean result = false;
        // Without a plane connection it posts id 999 and returns false without touching the
        // channel.
        if (!App.getInstance().isConnectPlane()) {
            RxBus.get().post("sftp_status",new SftpException(999, ""));
        } else {
            if (channelSftp == null || !connected) {
                connect();
            }
            if (channelSftp == null) {
                return false;
            }
            File file = null;
            try {
                if (!TextUtils.isEmpty(dir)) {
                    // The cd changes the shared channel's directory, and it stays changed for any
                    // later call that uses relative paths.
                    channelSftp.cd(dir);
                }
                if (!TextUtils.isEmpty(dstDir)) {
                    dstFileName = dstDir + "/" + dstFileName;

                }
                ensureLocalParentDir(dstFileName);
                file = new File(dstFileName + FileManagerActivity.TEMP_SUFFIX);
                if (file.exists()) {
                    // 临时文件已存在时断点续传
                    channelSftp.get(src, file.getAbsolutePath(), monitor, 1);
                } else {
                    // A fresh temporary file is written through a stream that the finally block
                    // closes even when get fails.
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        channelSftp.get(src, fos, monitor);
                    } finally {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!isDownloadEvent) {
                    RxBus.get().post("sftp_status",new SftpException(-11, "download success"));
                }
                // The result of renameTo is only logged, so a failed rename still returns true.
                if (file.exists()) {
                    LogUtils.logErrorMessage("rename file = " + file.renameTo(new File(dstFileName)));
                }
                result = true;
            } catch (FileNotFoundException e) {
                RxBus.get().post("sftp_status",new SftpException(998, e.getMessage()));
                e.printStackTrace();
                // Progress reporters are told -1 when the transfer fails.
                if (monitor != null && monitor instanceof SftpProgressReporter) {
                    ((SftpProgressReporter) monitor).reportProgress(-1);
                }
            } catch (SftpException e) {
                // When a download that is not a download event fails, a zero-length temporary file
                // is removed so the next attempt does not resume from it.
                if (!isDownloadEvent && file != null && file.length() == 0 && file.exists()) {
                    file.delete();
                }
                // Only the generic failure status drops the connection. Other SFTP errors, such as
                // a missing remote file, keep it open.
                if (e.id == ChannelSftp.SSH_FX_FAILURE) {
                    disconnect();
                }
                RxBus.get().post("sftp_status", e);
                if (monitor != null && monitor instanceof SftpProgressReporter) {
                    ((SftpProgressReporter) monitor).reportProgress(-1);
                }
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean isTransferring() {
        return transferring;
    }

    /**
     * 判断远程路径目录是否存在，是目录则返回true。非目录（或不存在）返回false。
     **/
    @SuppressLint("DefaultLocale")
    public boolean isRemoteDirectory(String remoteDir) {
        boolean isExist = false;
        try {
            // lstat does not follow symbolic links, so a link that points at a directory is not
            // counted as one. A failed lstat, as on a missing path, leads to false.
            SftpATTRS sftpATTRS = channelSftp.lstat(remoteDir);
            isExist = true;
            return sftpATTRS.isDir();
        } catch (Exception e) {
            // 不存在判断。jsch 库抛出异常消息是 no such file.
            if (!e.getMessage().toLowerCase().equals("no such file") || isExist) {
                return isExist;
            }
        }
        return false;
    }

    /**
     * Works like downloadTracked but takes a monitor and passes isDownloadEvent as false, so
     * success is posted as id -11.
     */
    public boolean downloadWithMonitor(String dir, String src, String dstDir, String dstFileName, SftpProgressMonitor monitor) {
        transferring = true;
        boolean result = downloadFile(dir, src, dstDir, dstFileName, false, monitor);
        transferring = false;
        return result;
    }

    /**
     * Directories are removed with rmdir and everything else with rm. Exceptions are only printed,
     * so the caller learns nothing of a failure.
     */
    public void deleteFile(String deleteFile) {
        if (!App.getInstance().isConnectPlane()) {

            RxBus.get().post("sftp_status",new SftpException(999, ""));

        } else {
            if (channelSftp == null || !connected) {
                connect();
            }
            try {
                LogUtils.logErrorMessage("delete file name = " + deleteFile);
                if (isRemoteDirectory(deleteFile)) {
                    channelSftp.rmdir(deleteFile);
                } else {
                    channelSftp.rm(deleteFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Builds a new session and channel with host-key checking off and a 5000 ms timeout. On
     * JSchException it posts id 222 with the library message, and disconnect then nulls the fields
     * and clears the plane flag, so the call returns null.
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
            }
            this.channelSftp = (ChannelSftp) channelSsh;
            connected = true;
        } catch (JSchException e) {
            RxBus.get().post("sftp_status",new SftpException(222, e.getMessage()));
            e.printStackTrace();
            disconnect();
        }
        return channelSftp;
    }

    /**
     * Creates any missing ancestors of the file's parent directory. The mkdirs result is not
     * checked, so a failure surfaces in downloadFile as FileNotFoundException when the temporary
     * file is opened.
     */
    public void ensureLocalParentDir(String filePath) {

        File file = new File(filePath);
        String prantPath = file.getParent();
        File prantFile = new File(prantPath);
        if (!prantFile.exists()) {
            prantFile.mkdirs();
        }
    }

    /**
     * Returns JSch's raw ls result and throws SSH_FX_NO_CONNECTION if reconnecting leaves no
     * channel.
     */
    public Vector listFiles(String directory) throws SftpException {
        if (channelSftp == null || !connected) {
            connect();
        }
        if (channelSftp == null) {
            throw new SftpException(ChannelSftp.SSH_FX_NO_CONNECTION, "not connected");
        }
        return this.channelSftp.ls(directory);
    }

    /**
     * Clears the flags so the other methods reconnect on their next call, and nulls both fields so
     * that a later connect starts from nothing.
     */
    public void disconnect() {
        App.getInstance().setConnectPlane(false);
        connected = false;
        transferring = false;
        if (this.channelSftp != null && this.channelSftp.isConnected()) {
            this.channelSftp.disconnect();
            Log.d(TAG, "sftp is closed already");
        }
        if (session != null && session.isConnected()) {
            session.disconnect();
            Log.d(TAG, "sshSession is closed already");
        }
        Log.e(TAG,"sshSession is disconnect");
        channelSftp = null;
        session = null;
    }
}
