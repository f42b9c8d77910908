/*
 * Keeps a TCP link to one host and port that carries length-prefixed text frames in both
 * directions. connect starts a TcpConnectTask thread that opens the socket and streams and then
 * calls startHeartbeat, which starts a heartbeat loop and a receive loop. The receive loop
 * forwards frames other than heartbeats on the "tcp_commond_return" bus topic, and every frame it
 * reads refills the heartbeat's remaining count. Silence lasting about retryCount times
 * heartbeatInterval therefore ends the link. The status field is shared by all these threads and
 * keeps disconnect from running twice or reporting a timeout while it is already running.
 */
package com.gartavio.www.uav.net;

import android.text.TextUtils;

import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.rx.event.TCPEvent;
import com.gartavio.www.uav.rx.event.TcpConnectStatusEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class TcpClient {
    Socket socket;
    String host = "";
    int port;
    DataInputStream inputStream;
    private HeartbeatThread heartbeatThread;
    private ReceiveThread receiveThread;
    DataOutputStream outputStream;
    /**
     * Only the receive thread reuses this buffer, for frames shorter than 512 bytes.
     */
    private byte[] buffer = new byte[512];
    private int timeout = 5000;     //超时时间
    /**
     * The number of heartbeats that may go out with no frame received before the link is dropped;
     * receive restores this value after each frame.
     */
    private int retryCount = 4;     //重发次数
    private boolean autoReconnect = true;   //自动重连
    private boolean running = true;         //线程运行标识
    private String heartbeatMessage = "heartbeat";       //心跳命令
    /**
     * TcpConnectTask also sets the socket read timeout to twice this value, so it has to be set
     * before connect.
     */
    int heartbeatInterval = 1000;
    // 0 空闲 1 正在断开 2 已连接 3 正在连接
    boolean connected;
    boolean ready;
    int status;
    public static String TAG;

    static {
        TAG = TcpClient.class.getSimpleName();
    }

    /**
     * Called with true from receive on the first non-empty frame and with false at the end of
     * every disconnect.
     */
    private void postConnectStatus(boolean isConnected, int port) {
        TcpConnectStatusEvent tcpConnectStatusEvent = new TcpConnectStatusEvent();
        tcpConnectStatusEvent.setStatus(isConnected);
        tcpConnectStatusEvent.setPort(port);
        RxBus.get().post("tcp_connect_state_update", tcpConnectStatusEvent);
    }


    /**
     * 构造函数
     *
     * @param tcp_ip   target ip
     * @param tcp_port target port
     */
    public TcpClient(String tcp_ip, int tcp_port) {
        host = tcp_ip;
        port = tcp_port;
    }

    /**
     * Produces the big-endian order that DataInputStream.readInt expects: 300 becomes {0, 0, 1,
     * 44}.
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[3] = (byte) (value & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[0] = (byte) ((value >> 24) & 0xFF);
        return src;
    }

    /**
     * 设置重发次数
     *
     * @param count
     */
    public void setRetryCount(int count) {
        // Takes effect at the next startHeartbeat and at every later refill in receive.
        retryCount = count;
    }

    /**
     * 发送字符串
     *
     * @param msg
     */
    public void send(String msg) {
        if (null == outputStream) {
            LogUtils.logErrorWithTag(TAG, "send failed ! dos is null!");
        } else {
            try {
                // The heartbeat thread and every sendAsync thread write here: one frame at a time,
                // or their bytes interleave and the drone drops the link.
                synchronized (this) {
                    // writeBytes sends only the low byte of each char, so msg.length() matches the
                    // bytes written, and characters above 0xFF are not sent intact.
                    outputStream.write(intToBytes(msg.length()));
                    outputStream.writeBytes(msg);
                    outputStream.flush();
                }
                LogUtils.logErrorWithTag(TAG, "port = " + port + " length == " + msg.length() + "send===" + msg
                        + "   thread = " + Thread.currentThread() + "timeCount " + retryCount + "time = " + System.currentTimeMillis());
            } catch (IOException e) {
                e.printStackTrace();
                // Only a link that is connected or connecting (status 2 or 3) is torn down here.
                // During or after a disconnect the failure is just logged, which keeps disconnect
                // from re-entering itself.
                if (status != 0 && status != 1) {
                    LogUtils.logErrorMessage("port = " + port + "--received quit-- status = " + status);
                    disconnect();
                }
                LogUtils.logErrorWithTag(TAG, "port = " + port + " send failed ! outputStream is " +
                        "failed!   thread = " + Thread.currentThread());
            }
        }

    }

    public void setHeartbeatInterval(int timeInterval) {
        heartbeatInterval = timeInterval;
    }

    /**
     * Each message gets its own thread, so two sendAsync calls may reach the socket in either
     * order.
     */
    public void sendAsync(String msg) {
        TcpSendTask tcpSendTask = new TcpSendTask(this, msg);
        Thread thread = new Thread(tcpSendTask);
        thread.start();
    }

    /**
     * Returns the connected flag as it stands when the thread starts. The socket is opened later
     * on that thread, and its outcome arrives through the status and timeout events.
     */
    public boolean connect() {
        status = 3;
        TcpConnectTask tcpConnectTask = new TcpConnectTask(this);
        Thread thread = new Thread(tcpConnectTask);
        thread.start();
        LogUtils.logErrorWithTag(TAG, "tcp tcpConnect " + connected);
        return connected;
    }


    /**
     * 接收字符串
     *
     * @return
     */
    public String receive() {
        // Blocks in readInt until a frame arrives or the socket timeout fires. A timeout or any
        // other IOException returns "". A zero-length frame also returns "" but still refills the
        // heartbeat count.
        int len = 0;
        String msg = "";
        try {
            if (null == inputStream) {
                LogUtils.logErrorWithTag(TAG, "dis == is null!");
            } else {
                len = inputStream.readInt();
                if (len > 0) {
                    // Frames of 512 bytes or more get a fresh array, and shorter ones reuse
                    // buffer.
                    byte[] data = len < buffer.length ? buffer : new byte[len];
                    inputStream.readFully(data, 0, len);
                    // Decodes with the platform default charset and trims surrounding whitespace.
                    msg = new String(data, 0, len).trim();
                    LogUtils.logErrorWithTag(TAG, "port = " + port + "  length == " + len + "  received===" + msg
                            + "   thread = " + Thread.currentThread() + "timeCount " + retryCount + "time = " + System.currentTimeMillis());
                }
                if (heartbeatThread != null) {
                    heartbeatThread.setRemainingCount(retryCount);
                }
            }
        } catch (IOException e) {
            LogUtils.logErrorWithTag(TAG, "port = " + port + "   received failed !" + "   thread = " +
                    Thread.currentThread() + "timeCount " + retryCount + "  ins is shutdown " + (socket
                    == null ? "null" : socket.isInputShutdown()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The first non-empty frame received while connecting moves status to 2 and announces the
        // connection.
        if (status == 3 && !TextUtils.isEmpty(msg)) {
            status = 2;
            postConnectStatus(true, port);
        }
        return msg;
    }

    /**
     * 设置心跳自定义命令
     *
     * @param msg
     */
    public void setHeartbeatMessage(String msg) {
        heartbeatMessage = msg;
    }

    /**
     * 关闭连接
     */
    public void disconnect() {
        // Status is set to 1 first, so the heartbeat thread's exit check and send's error path do
        // not start a second disconnect.
        status = 1;
        LogUtils.logErrorMessage("port = " + port + "disconnect start");
        if (heartbeatThread != null && heartbeatThread.isAlive()) {
            // A count of -1 ends the heartbeat loop even if the interrupt arrives outside sleep.
            heartbeatThread.setRemainingCount(-1);
            heartbeatThread.interrupt();
            try {
                heartbeatThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (receiveThread != null && receiveThread.isAlive()) {
            // An interrupt does not wake a blocked socket read, so this join can wait for the read
            // timeout of two heartbeat intervals.
            receiveThread.setRunning(false);
            receiveThread.interrupt();
            try {
                receiveThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (null != this.outputStream) {
                outputStream.flush();
                this.outputStream.close();
                this.outputStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                inputStream = null;
            }
            if (null != this.outputStream) {
                try {
                    this.outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.outputStream = null;
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socket = null;
            }
            postConnectStatus(false, port);
            status = 0;
            LogUtils.logErrorMessage("port = " + port + "disconnect finish");
        }
    }

    /**
     * 获取连接状态
     *
     * @return
     */
    public boolean isConnected() {
        return connected;
    }

    public int getStatus() {
        return status;
    }


    /**
     * 发送心跳线程
     */
    public class HeartbeatThread extends Thread {
        /**
         * Heartbeats still allowed; receive refills it and disconnect sets it to -1.
         */
        private int remainingCount;    //剩余次数
        private int interval;           //间隔 ms

        public HeartbeatThread(int count, int millisecond) {
            remainingCount = count;
            interval = millisecond;
        }

        public void setRemainingCount(int count) {
            remainingCount = count;
        }

        @Override
        public void run() {
            // Each pass sends one heartbeat and uses one unit. With a count of 4 and 1000 ms, the
            // loop ends about 4 seconds after the last received frame.
            while (remainingCount > 0) {
                send(heartbeatMessage);
                remainingCount--;
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    remainingCount = -1;
                    break;
                }
            }
            // Getting here with status 2 or 3 means the count ran out while connected or
            // connecting, so the link is dropped and a timeout is posted with this port.
            if (getStatus() != 0 && getStatus() != 1) {
                LogUtils.logErrorMessage("port = " + port + "--send quit-- status = " + status);
                disconnect();
                TCPEvent tcpEvent = new TCPEvent();
                tcpEvent.setPort(port);
                RxBus.get().post("tcp_timeout", tcpEvent);
            }
        }

    }

    public class ReceiveThread extends Thread {
        private boolean running = true;
        /**
         * Time of the last heartbeat echo that went through to the 20 ms pause.
         */
        long lastHeartbeatTime;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            while (running) {
                String backMessage = receive();
                CommandReturnEvent commandReturnEvent = new CommandReturnEvent();
                commandReturnEvent.setData(backMessage);
                // The empty strings returned after read timeouts are not heartbeats, so they are
                // posted as command returns too.
                if (!backMessage.equals(heartbeatMessage)) {
                    RxBus.get().post("tcp_commond_return", commandReturnEvent);
                } else {
                    long currentTime = System.currentTimeMillis();
                    // A heartbeat echo within 800 ms of the last counted one skips the 20 ms pause
                    // and goes straight back to receive.
                    if (currentTime - lastHeartbeatTime <= 800) {
                        continue;
                    } else {
                        lastHeartbeatTime = currentTime;
                    }
                }

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    running = false;
                }
            }
        }
    }

    /**
     * 开启接收线程
     */
    public void startReceiving() {
        receiveThread = new ReceiveThread();
        receiveThread.start();
    }

    /**
     * 开启发送心跳线程
     */
    public void startHeartbeat() {
        // The heartbeat thread takes retryCount and heartbeatInterval as they are at this moment.
        // The receive loop starts right after it, and both run until a disconnect or a timeout.
        heartbeatThread = new HeartbeatThread(retryCount, heartbeatInterval);
        heartbeatThread.start();  //开启心跳线程
        startReceiving();       //开启接收线程
    }

}
