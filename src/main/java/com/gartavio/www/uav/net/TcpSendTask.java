/*
 * Sends one message through TcpClient.send on its own thread, so the caller does not wait on the
 * socket.
 */
package com.gartavio.www.uav.net;

class TcpSendTask implements Runnable {

    final TcpClient client;
    final String message;

    TcpSendTask(TcpClient client, String msg) {
        this.client = client;
        message = msg;
    }

    @Override
    public void run() {
        client.send(message);
    }
}
