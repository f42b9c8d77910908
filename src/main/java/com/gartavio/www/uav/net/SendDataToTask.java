/*
 * Like SendDataTask, but passes an explicit port along with the command to
 * DroneUdpClient.sendDatagramTo.
 */
package com.gartavio.www.uav.net;

class SendDataToTask implements Runnable {
    final DroneUdpClient client;
    final String command;
    final int port;

    SendDataToTask(DroneUdpClient client, String command, int port) {
        this.client = client;
        this.command = command;
        this.port = port;
    }

    @Override
    public void run() {
        client.sendDatagramTo(command, port);
    }
}
