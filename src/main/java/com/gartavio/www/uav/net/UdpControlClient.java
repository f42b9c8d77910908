/*
 * A UDP control client that opens a UdpSocketWrapper, hands it to a ConnectionWriter, and sends
 * text commands through that writer's queue. The setters rebuild the
 * "1000,roll,pitch,yaw,throttle,0" command, which ControlSendThread resends every sendIntervalMs
 * and logs. UdpReceiveThread reads replies from the same socket. The package-private log buffer,
 * counters, receiveBuffer and lastStatusPostTime are shared state for those helper threads.
 * connect must run before startUdpReceive, since the receive thread reads udpSocket.
 */
package com.gartavio.www.uav.net;

import android.text.TextUtils;

import com.gartavio.www.uav.rx.event.TcpConnectStatusEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

public class UdpControlClient {

    /**
     * Replaced on each connect attempt made while disconnected, even one that fails; the receive
     * thread reads from it.
     */
    UdpSocketWrapper udpSocket;
    private String logTag = "UdpControlApi";
    /**
     * Guards connect and disconnect: connect opens nothing while it is true, and disconnect does
     * nothing while it is false.
     */
    private boolean connected;


    /**
     * control command  send loop .
     */
    private StoppableThread controlSendThread;
    /**
     * udp send interval time ;
     */
    int sendIntervalMs = 20;

    /**
     * udp connection
     */
    private UdpSocketWrapper connection;
    /**
     * Kept so stopUdpReceive can join it; it is nulled afterwards so the next start creates a new
     * thread.
     */
    private StoppableThread udpReceiveThread;
    byte[] receiveBuffer;
    /**
     * Shared with UdpReceiveThread for its 800 ms limit on status replies.
     */
    long lastStatusPostTime;

    /**
     * Opened by LogFileWriter on its own thread and closed through closeLogStream.
     */
    FileOutputStream logStream;
    /**
     * Entries since the last write-out; ControlSendThread resets it at 500.
     */
    int logLineCount;


    public UdpControlClient() {
    }

    public void setSendInterval(int interval) {
        sendIntervalMs = interval;
    }

    /**
     * post command .
     *
     * @param command
     */
    public void sendCommand(String command) {
        sendBytes(command);
    }

    private void postConnectState(boolean state, int port) {
        TcpConnectStatusEvent statusEvent = new TcpConnectStatusEvent();
        statusEvent.setStatus(state);
        statusEvent.setPort(port);
        RxBus.get().post("tcp_connect_state_update", statusEvent);
    }


    /**
     * connect to drone .
     *
     * @param localPort
     * @param address
     * @param remotePort
     */
    public boolean connect(int localPort, final String address, int remotePort) {
        // If already connected, no new socket is opened, and false is posted and returned.
        boolean connectSuccess = false;
        InetSocketAddress socketAddress = new InetSocketAddress(address, remotePort);
        if (!connected) {
            LogUtils.logErrorWithTag(logTag, "!mConnected");
            udpSocket = new UdpSocketWrapper(localPort);
            // Short-circuit order: the remote address is set only if open succeeded, and the
            // writer starts only if both steps succeeded.
            if (udpSocket.open() && udpSocket.setRemoteAddress(localPort, socketAddress) && writer.start(udpSocket)) {
                connected = true;
                connection = udpSocket;
            }
            connectSuccess = connected;
        }
        // Posts on the same tag as the TCP thread, with the remote port.
        postConnectState(connectSuccess,remotePort);
        return connectSuccess;
    }

    public void startUdpReceive() {
        if (udpReceiveThread == null) {
            udpReceiveThread = new UdpReceiveThread(this);
        }

        // StoppableThread.start ignores this while the thread is alive.
        udpReceiveThread.start();
    }

    public void stopUdpReceive() {
        if (udpReceiveThread != null) {
            // Blocks until the receive loop sees stopRequested, which it checks only between
            // receives.
            udpReceiveThread.stopAndJoin();
            udpReceiveThread = null;
        }
    }

    public void disconnect() {
        if (connected) {
            // The writer stops before the socket it writes to is closed; then both threads are
            // joined.
            writer.stop();
            connection.close();
            stopControlSend();
            stopUdpReceive();
            connection = null;
            connected = false;
        }
    }

    /**
     * manual control values: roll , pitch ,yaw throttle
     */
    public int roll, pitch, yaw, throttle = 500;
    String controlCommand = "1000,0,0,0,500,0";
    private String separator = ",";
    /**
     * Filled by ControlSendThread, which passes its text to writeLogFile and clears it every 500
     * entries.
     */
    StringBuffer logBuffer = new StringBuffer();
    String logEntrySeparator = "-----";
    String lineSeparator = "\n";


    ConnectionWriter writer=new ConnectionWriter();

    void sendBytes(String command) {
        // Null or empty commands are logged and dropped, never queued.
        if (TextUtils.isEmpty(command)) {
            LogUtils.logDebugWithTag(logTag, "manual control is null");
        } else {
            writer.enqueue(command.getBytes(), true);
        }
    }

    final String getControlCommand() {
        return controlCommand;
    }

    private void rebuildCommand() {

        StringBuilder stringBuilder = new StringBuilder();
        // Example: setRoll(10) with the other values at their defaults gives "1000,10,0,0,500,0".
        stringBuilder.append("1000").append(separator).append(roll).append(separator).append(pitch).append(separator).append(yaw).append(separator).append(throttle).append(separator).append(0);
        controlCommand = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
    }

    /**
     * Each setter updates one value and rebuilds the whole command, which the send thread picks up
     * on its next round.
     */
    public void setRoll(int val) {
        roll = val;
        rebuildCommand();
    }

    public void setPitch(int val) {
        pitch = val;
        rebuildCommand();
    }

    public void setYaw(int val) {
        yaw = val;
        rebuildCommand();
    }

    public void setThrottle(int val) {
        throttle = val;
        rebuildCommand();
    }

    /**
     * start udp control send loop .
     */
    public void startControlSend() {
        if (controlSendThread == null) {
            // Reused until stopControlSend clears it, so a second start while it runs is ignored.
            controlSendThread = new ControlSendThread(this);
        }
        controlSendThread.start();
    }

    /**
     * stop udp control send loop .
     */
    public void stopControlSend() {
        if (controlSendThread != null) {
            controlSendThread.stopAndJoin();
            controlSendThread = null;
        }
    }

    void writeLogFile(String logNow) {
        // The file is written on a separate thread, so the send loop does not wait on file I/O.
        new Thread(new LogFileWriter(this, logNow)).start();
    }

    final void closeLogStream() {
        try {
            if (logStream != null) {
                logStream.flush();
                logStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Nulled even if close threw, so the next write opens a new stream.
        logStream = null;
    }


    public boolean isConnected() {
        return connected;
    }


}
