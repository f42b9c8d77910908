/*
 * A singleton that sends joystick control values to the drone over UDP and receives its replies.
 * App.drone_udp chooses between two encodings. When it is set, port 14556 is used and the setters
 * patch 16-bit fields of a fixed 16-byte binary packet in buffer. Otherwise port 14559 is used and
 * the setters rebuild a comma-separated text command. ControlSendLoop resends the current encoding
 * every sendIntervalMs, ReceiveLoop blocks on the shared socket and posts each reply to RxBus, and
 * sendCommand and sendCommandTo hand one-off strings to a new thread.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.config.AppSettings;
import com.hwangjr.rxbus.RxBus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class DroneUdpClient {

    /**
     * Uses the outer socket, buffer and packet, so receives are serialized on the shared packet.
     */
    public class ReceiveLoop implements Runnable {
        /**
         * Set true by run on the loop thread and cleared by stopReceiveLoop; it is checked only
         * between receives.
         */
        boolean running;
        /**
         * Starts at 0, so the first status reply always passes the 800 ms check.
         */
        long lastStatusPostTime;

        protected void dispatchReply(String data, CommandReturnEvent returnEvent) {
            returnEvent.setData(data);
            RxBus.get().post("udp_commond_return", returnEvent);
            LogUtils.logErrorMessage(data);
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            // isRunning stays false until this line runs on the new thread.
            running = true;
            while (running) {
                // A new event for each reply: the main thread reads it after the next receive.
                CommandReturnEvent returnEvent = new CommandReturnEvent();
                // If the constructor could not create the socket, this test fails every round and
                // the loop repeats without waiting.
                if (socket != null) {
                    synchronized (receivePacket) {
                        try {
                            // Blocks up to the 5000 ms timeout set in the constructor; a timeout
                            // is an IOException, so it is printed and the loop goes round again
                            // and rechecks running.
                            socket.receive(receivePacket);
                            // Decodes only the received length with the default charset, so older
                            // bytes beyond it in the 512-byte buffer are ignored.
                            String receiveData = new String(receiveBuffer, 0, receivePacket.getLength());
                            // "9001," replies are dispatched at most once every 800 ms
                            if (receiveData.startsWith("9001,")) {
                                long currentTimeMillis = System.currentTimeMillis();
                                // The comparison is strict. With a last post at t=1000, a reply at
                                // t=1500 or t=1800 is dropped and one at t=1801 is posted.
                                if (currentTimeMillis - lastStatusPostTime > 800) {
                                    lastStatusPostTime = currentTimeMillis;
                                    dispatchReply(receiveData, returnEvent);
                                }
                            } else {
                                dispatchReply(receiveData, returnEvent);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    /**
     * Created when the class loads, so App.drone_udp and the settings' address and interval are
     * read at that time.
     */
    private static DroneUdpClient instance = new DroneUdpClient();
    /**
     * The constructor overwrites this according to App.drone_udp.
     */
    private int port = 14559;

    /**
     * Stays null if the configured address cannot be resolved.
     */
    private InetAddress droneAddress;
    /**
     * Null if creation failed; every send and receive path checks it first.
     */
    private DatagramSocket socket;
    private ReceiveLoop receiveLoop;

    private byte[] receiveBuffer;
    private DatagramPacket receivePacket;

    private ControlSendLoop sendLoop;

    private String separator = ",";
    /**
     * Text-mode order is 1000, roll, pitch, yaw, throttle, 0, matching throttle 500 and the other
     * values 0.
     */
    private String command = "1000,0,0,0,500,0";

    private DroneUdpClient() {

        if (App.drone_udp) {
            port = 14556;
        } else {
            port = 14559;
        }

        try {
            droneAddress = InetAddress.getByName(AppSettings.getInstance().getDroneAddress());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(5000);
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Replaces the 20 ms from the field initializer, which runs before this constructor body.
        sendIntervalMs = AppSettings.getInstance().getUdpInterval();

        // Must come before any setter call in binary mode, since writeShort writes into buffer.
        initPacketTemplate();

        receiveBuffer = new byte[512];
        receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        // An unstarted placeholder, so startSendLoop can call isRunning before the first start;
        // startSendLoop always replaces it.
        sendLoop = new ControlSendLoop();
    }


    public static DroneUdpClient getInstance() {
        return instance;
    }

    /**
     * Writes two uppercase hex digits per byte, e.g. {10, -1} gives "0AFF"; the & 0xFF maps
     * negative bytes into 0..255.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String strHex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single-digit values such as "a" to "0A".
            if (strHex.length() < 2)
                hex.append(0);
            hex.append(strHex.toUpperCase());

        }
        return hex.toString();
    }

    /**
     * Writes a 16-bit value little-endian into the packet buffer at the given offset.
     */
    private void writeShort(int value, int offset) {
        // Example: 500 (0x01F4) puts 0xF4 at offset and 0x01 at offset+1. Through the short cast,
        // -1 becomes FF FF.
        buffer[offset] = (byte) (value & 255);
        buffer[offset + 1] = (byte) (((short) value) >> 8 & 255);
    }

    final void sendDatagram(String data) {
        if (socket != null) {
            DatagramPacket sendPacket;
            if (App.drone_udp) {
                // In binary mode the string only supplies the length, i.e. how many leading bytes
                // of buffer are sent.
                sendPacket = new DatagramPacket(buffer, data.length(), droneAddress, port);
            } else {
                // Length is the string's byte count.
                byte[] bytes = data.getBytes();
                sendPacket = new DatagramPacket(bytes, bytes.length, droneAddress, port);
            }
            try {
                socket.send(sendPacket);
                if (App.drone_udp) {
                    // Logs the whole 16-byte buffer in hex.
                    LogUtils.logErrorMessage("send data = " + bytesToHex(buffer) + " port = " + port);
                } else {
                    LogUtils.logErrorMessage("send data = " + new String(sendPacket.getData()) + " port = " + port);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like sendDatagram but to the given port, and nothing is logged after the send.
     */
    final void sendDatagramTo(String data, int port) {
        if (socket != null) {
            DatagramPacket sendPacket;
            if (App.drone_udp) {
                sendPacket = new DatagramPacket(buffer, data.length(), droneAddress, port);
            } else {
                byte[] bytes = data.getBytes();
                sendPacket = new DatagramPacket(bytes, bytes.length, droneAddress, port);
            }
            try {
                socket.send(sendPacket);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    byte[] buffer;

    private void initPacketTemplate() {
        // Sixteen bytes: the header bytes set below, control fields written by writeShort at
        // offsets 6, 8, 10 and 12, and a flag field at 14; the other bytes stay 0.
        buffer = new byte[8 + 8];
        buffer[0] = -2;
        buffer[1] = 11;
        buffer[3] = -1;
        buffer[4] = -66;//0xBE;
        buffer[5] = 69;//0x45;

        // Writes the default throttle of 500 at offset 10, or builds the text command in text
        // mode.
        setThrottle(500);

    }

    private void rebuildCommand() {

        StringBuilder stringBuilder = new StringBuilder();
        // Example: roll 10, pitch -5, yaw 0, throttle 600 gives "1000,10,-5,0,600,0".
        stringBuilder.append("1000").append(separator).append(roll).append(separator).append(pitch).append(separator).append(yaw).append(separator).append(throttle).append(separator).append(0);
        command = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
    }

    /**
     * udp send interval time ;
     */
    int sendIntervalMs = 20;

    /**
     * The send loop reads the field before each sleep, so a change applies from its next round.
     */
    public void setSendInterval(int interval) {
        sendIntervalMs = interval;
    }

    public void sendCommand(String command) {
        // Returns at once; each call starts its own thread, so the order of consecutive sends is
        // not fixed.
        new Thread(new SendDataTask(this, command)).start();
        LogUtils.logErrorMessage("send data = " + command + "port = " + port);
    }

    public void sendCommandTo(String command, int port) {
        new Thread(new SendDataToTask(this, command, port)).start();
        LogUtils.logErrorMessage("send data = " + command + "port = " + port);
    }

    /**
     * manual control values: roll , pitch ,yaw throttle
     */
    public int roll, pitch, yaw, throttle = 500, flags = 0;

    /**
     * A Thread cannot be restarted, so startSendLoop creates a new instance for every start.
     */
    public class ControlSendLoop extends Thread {
        boolean running;

        public void setRunning(boolean running) {
            this.running = running;
        }

        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            // running is set before start, so sending begins on the first pass.
            while (running) {
                if (App.drone_udp) {
                    // Both branches make the same call; sendDatagram itself picks the binary
                    // buffer or the text command.
                    sendDatagram(command);
                } else {

                    sendDatagram(command);
                }
                try {
                    Thread.sleep(sendIntervalMs);
                } catch (InterruptedException e) {
                    // An interrupt from stopSendLoop ends the sleep here; the loop then exits
                    // because running was cleared before the interrupt.
                    e.printStackTrace();
                }
            }

        }
    }


    public void startSendLoop() {
        // Runs on a fresh ControlSendLoop thread, which stopSendLoop interrupts and joins.
        if (!sendLoop.isRunning()) {
            sendLoop = new ControlSendLoop();
            sendLoop.setRunning(true);
            sendLoop.start();
        }

    }

    /**
     * In binary mode the offsets are pitch 6, roll 8, throttle 10 and yaw 12; in text mode every
     * setter rebuilds the whole string.
     */
    public void setRoll(int val) {
        roll = val;
        if (App.drone_udp) {
            writeShort(val, 8);
        } else {
            rebuildCommand();
        }

    }

    public void stopSendLoop() {
        // Cleared before the interrupt so the loop does not start another round after waking.
        sendLoop.setRunning(false);
        sendLoop.interrupt();
        try {
            // Blocks the caller until the loop thread has ended.
            sendLoop.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setPitch(int val) {
        pitch = val;
        if (App.drone_udp) {
            writeShort(val, 6);
        } else {
            rebuildCommand();
        }
    }

    public void startReceiveLoop() {
        // A stopped loop ends after its current receive; a new one takes over, so a restart
        // within that time does not revive the old loop beside the new.
        if (receiveLoop == null || !receiveLoop.isRunning()) {
            receiveLoop = new ReceiveLoop();
            new Thread(receiveLoop).start();
        }
    }

    public void setYaw(int val) {
        yaw = val;
        if (App.drone_udp) {
            writeShort(val, 12);
        } else {
            rebuildCommand();
        }
    }


    /**
     * Requires a prior startReceiveLoop, since receiveLoop is null until then; the loop ends only
     * after its current receive returns or times out.
     */
    public void stopReceiveLoop() {
        receiveLoop.setRunning(false);
    }

    public void setThrottle(int val) {
        throttle = val;
        if (App.drone_udp) {
            writeShort(val, 10);
        } else {
            rebuildCommand();
        }
    }

    /**
     * Writes the flag field at offset 14 of the binary packet in either mode; the text command has
     * no flag field.
     */
    public void setFlag32() {
        writeShort(0x20, 14);
    }

    public void setFlag16() {
        writeShort(0x10, 14);
    }


}
