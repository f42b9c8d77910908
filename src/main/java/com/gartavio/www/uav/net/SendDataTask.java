/*
 * Runnable that sends one command string through DroneUdpClient.sendDatagram on whatever thread
 * runs it.
 */
package com.gartavio.www.uav.net;

class SendDataTask implements Runnable {
    final DroneUdpClient client;
    final String command;

    SendDataTask(DroneUdpClient client, String command) {
        this.client = client;
        this.command = command;
    }

    @Override
    public void run() {
        client.sendDatagram(command);
    }
}
