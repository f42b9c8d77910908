/*
 * Sends text or raw little-endian shorts as UDP datagrams to the drone address on port 17555, or
 * on 17455 through TextSendTaskAltPort. A background ReceiveTask posts every reply to RxBus. One
 * singleton owns a single DatagramSocket that is used for both sending and receiving, and each
 * async method starts a new thread per message. The constructor resolves the address from
 * AppSettings and starts receiving, so first use of the class opens the socket and the receive
 * thread.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 命令发送模块
 */
public class CommandSender {

    /**
     * Created eagerly, so the socket and receive thread start as soon as the class initialises.
     */
    private static CommandSender instance = new CommandSender();
    private String separator = ",";
    private String defaultCommand = "1000,0,0,0,500,0";
    int interval = 20;
    public int sendTimeout = 50 * 10;
    DatagramSocket socket;
    InetAddress droneAddress;
    byte[] receiveBuffer;
    /**
     * The buffer is 512 bytes; per DatagramSocket semantics, a longer datagram is truncated to
     * fit.
     */
    DatagramPacket receivePacket;
    DatagramPacket sendPacket;
    /**
     * Set true by ReceiveTask, whose loop runs while this stays true.
     */
    boolean receiving;

    public static CommandSender getInstance() {
        return instance;
    }

    private CommandSender() {
        try {
            // If the name cannot be resolved, the error is printed, droneAddress stays null and
            // construction carries on.
            droneAddress = InetAddress.getByName(AppSettings.getInstance().getDroneAddress());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        try {
            socket = new DatagramSocket();
            // The 1000 ms timeout makes receive in ReceiveTask throw after a second of silence, so
            // its loop wakes up and rechecks receiving instead of blocking forever.
            socket.setSoTimeout(1000);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        receiveBuffer = new byte[512];
        receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        startReceiving();
    }


    private void sendBytes(byte[] bytes) {
        // A null socket means the constructor could not create one; the bytes are then dropped
        // without any signal to the caller.
        if (socket != null) {
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, droneAddress, 17555);
            // Recorded as the last packet sent, a field shared with sendText and
            // TextSendTaskAltPort.
            sendPacket = packet;
            try {
                socket.send(packet);
                LogUtils.logErrorMessage("prot = 17555send bytes = " + new String(bytes));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Packs each short little-endian into two bytes
    void sendShorts(short[] data) {
        byte[] buffer = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // For 0x1234 the bytes written are 0x34 then 0x12. For -2 (0xFFFE) they are 0xFE then
            // 0xFF, because the shifted sign bits are masked off by 0xFF.
            buffer[i * 2] = (byte) (data[i] & 0xFF);
            buffer[i * 2 + 1] = (byte) ((data[i] >> 8) & 0xFF);
        }
        sendBytes(buffer);
    }

    final void sendText(String str) {
        if (socket != null) {
            // getBytes uses the platform default charset.
            byte[] data = str.getBytes();
            DatagramPacket packet = new DatagramPacket(data, data.length, droneAddress, 17555);
            sendPacket = packet;
            try {
                socket.send(packet);
                LogUtils.logErrorMessage("prot = 17555send data = " + str);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public void sendTextAsync(String str) {
        // Each call gets its own thread, so two quick calls are not guaranteed to go out in call
        // order.
        new Thread(new TextSendTask(this, str)).start();
    }

    public void sendShortsAsync(short[] data) {
        new Thread(new ShortsSendTask(this, data)).start();
    }

    public void startReceiving() {
        // Already called by the constructor; calling it again starts a second reader on the same
        // socket.
        new Thread(new ReceiveTask(this)).start();
    }

    public void sendTextAltPortAsync(String str) {
        new Thread(new TextSendTaskAltPort(this, str)).start();
    }

}
