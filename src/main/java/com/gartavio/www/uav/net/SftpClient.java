/*
 * Password-authenticated SFTP client built on JSch for one host, on port 22. connect and
 * ensureConnected each build the JSch object, session and sftp channel on demand. download
 * reconnects if needed and copies one remote file into a local file under a class-wide lock.
 * disconnect closes and clears all three, so the next call rebuilds everything.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

public class SftpClient {
	/**
	 * Static, so downloads from every instance are serialized together.
	 */
	private static final Object LOCK = new Object();

	private String host;
	private String username;
	private String password;
	private String logTag = "SFTPUtils";
	private int port = 22;
	private ChannelSftp channel = null;
	JSch jsch;
	private Session session = null;
	private int timeout = 5000;

	public SftpClient(String host, String username, String password) {
		this.host = host;
		this.username = username;
		this.password = password;
	}

	/**
	 * Builds only when no session exists. With an existing session, it returns the current channel
	 * even if that channel has dropped.
	 */
	public ChannelSftp connect() {
		if (jsch == null) {
			jsch = new JSch();
		}
		try {
			if (session == null) {
				session = jsch.getSession(username, host, port);
				Properties config = new Properties();
				config.put("StrictHostKeyChecking", "no");
				config.put("userauth.gssapi-with-mic", "no");
				session.setConfig(config);
				session.setPassword(password);
				session.setTimeout(timeout);
				session.connect();
				Channel channelObj = session.openChannel("sftp");
				if (channelObj != null) {
					channelObj.connect();
				} else {
					LogUtils.logErrorWithTag(logTag, "channel connecting failed.");
				}
				// If openChannel gave null, the channel becomes null and the caller gets null
				// back.
				this.channel = (ChannelSftp) channelObj;
			}
		} catch (JSchException e) {
			// Failures are posted under "sftp_status", then disconnect clears the partial state,
			// so null is returned.
			RxBus.get().post("sftp_status", e);
			e.printStackTrace();
			disconnect();
		}
		return this.channel;
	}

	public void ensureDir(String fullPath) {
		File file = new File(fullPath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public boolean download(String remoteDir, String remoteFile,
			String localPath, String localFile) {
		// Reconnects only when the channel is missing or disconnected; a null channel afterwards
		// means reconnection failed.
		if (!isConnected())
			ensureConnected();
		if (channel == null)
			return false;
		try {

			synchronized (LOCK) {
				// cd changes the channel's shared working directory. It must run together with get
				// under the lock, or another download could move the directory in between.
				channel.cd(remoteDir);
				File file = new File(localPath + "/" + localFile);
				// The local directory is created before the stream opens, so a missing parent does
				// not fail the open.
				ensureDir(localPath);
				FileOutputStream out = new FileOutputStream(file);
				try {
					// If get throws an SftpException, false is returned and the partly written
					// local file is left in place.
					channel.get(remoteFile, out);
				} finally {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SftpException e) {
			e.printStackTrace();
		}
		return false;
	}

	@SuppressWarnings("rawtypes")
	public Vector listFiles(String path) throws SftpException {
		// Returns null when there is no channel; unlike download, it does not try to reconnect.
		return channel == null ? null : channel.ls(path);
	}

	/**
	 * Uses the same session config as connect but sets no timeout. If the session is up but the
	 * channel has dropped, only the channel is reconnected.
	 */
	void ensureConnected() {
		if (jsch == null) {
			jsch = new JSch();
		}
		if (session == null) {
			try {
				session = jsch.getSession(username, host, port);
			} catch (JSchException e) {
				e.printStackTrace();
				disconnect();
			}
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");
			config.put("userauth.gssapi-with-mic", "no");
			session.setConfig(config);
			session.setPassword(password);
		}
		if (!session.isConnected()) {
			try {
				session.connect();
				channel = (ChannelSftp) session.openChannel("sftp");
				channel.connect();
			} catch (JSchException e) {
				e.printStackTrace();
				disconnect();
			}
		} else {
			if (!channel.isConnected()) {
				try {
					channel.connect();
				} catch (JSchException e) {
					e.printStackTrace();
					disconnect();
				}
			}
		}
	}

	public boolean isConnected() {
		return channel == null ? false : channel.isConnected();
	}


	/**
	 * 关闭连接
	 */
	public void disconnect() {
		// The session is closed before the channel.
		if (session != null && session.isConnected()) {
			session.disconnect();
			LogUtils.logDebugWithTag(logTag, "sshSession is closed already");
		}

		if (channel != null && channel.isConnected()) {
			channel.disconnect();
			LogUtils.logDebugWithTag(logTag, "sftp is closed already");
		}
		session = null;
		channel = null;
		// Clearing jsch as well means the next connect starts from a new JSch object.
		jsch = null;

	}
}
