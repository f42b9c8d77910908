/*
 * Runs on the background thread that TcpClient.connect starts, filling the client's socket and
 * streams and then starting its heartbeat and receive threads.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.support.LogUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class TcpConnectTask implements Runnable {

    final TcpClient client;

    TcpConnectTask(TcpClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            if (client.socket == null) {
                // An existing socket is reused. A new one connects here, blocking this thread and
                // not the caller's.
                client.socket = new Socket(client.host, client.port);
            }
            client.status = 3;
            client.socket.setKeepAlive(true);
            // A read that gets no data for two heartbeat intervals, 2000 ms by default, throws, so
            // receive returns and its loop can go on.
            client.socket.setSoTimeout(client.heartbeatInterval * 2);
            client.inputStream = new DataInputStream(client.socket.getInputStream());
            client.outputStream = new DataOutputStream(client.socket.getOutputStream());
            LogUtils.logErrorMessage("connect");
            client.ready = true;
            client.startHeartbeat();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure disconnect runs, which posts the disconnected status and resets status to
            // 0.
            client.connected = false;
            LogUtils.logErrorMessage("port = " + client.port + "--init failed!-- status = " + client.getStatus());
            client.disconnect();
        }
    }
}
