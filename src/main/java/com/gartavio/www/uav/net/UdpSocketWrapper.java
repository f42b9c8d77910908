/*
 * Transport over a DatagramChannel bound to a local port, 14551 unless a nonzero port is given,
 * that sends to a separately set remote address. Call open first, then setRemoteAddress, then send
 * or receive; each returns false while the channel is closed. close resets the channel so open can
 * run again.
 */
package com.gartavio.www.uav.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;

public class UdpSocketWrapper implements Transport {

    private int localPort = 14551;
    private DatagramChannel channel;
    private InetSocketAddress remoteAddress;

    public UdpSocketWrapper(int port) {
        // A port of 0 keeps 14551 rather than asking for an ephemeral port.
        if (port != 0) {
            this.localPort = port;
        }
    }

    /**
     * Returns false if the channel is already open, changing nothing. On a bind or open failure,
     * the channel is closed and cleared before false is returned.
     */
    public boolean open() {
        if (channel == null) {
            boolean connected = false;
            try {
                channel = DatagramChannel.open();
                // The traffic class is only a hint that the OS may ignore.
                channel.socket().setTrafficClass(0x10 | 0x20);
                channel.socket().bind(new InetSocketAddress(localPort));
                connected = true;
            } catch (IOException e) {
                e.printStackTrace();
                close();
            }
            return connected;
        }
        return false;
    }

    /**
     * The address is stored only while the channel is open; the port used by send is the one
     * inside address.
     */
    public boolean setRemoteAddress(int remotePort, InetSocketAddress address) {
        if (channel != null) {
            remoteAddress = address;
            return true;
        }
        return false;
    }

    public boolean receive(DatagramPacket packet) {
        if (channel != null) {
            try {
                // Blocks until a datagram arrives, since the channel is left in blocking mode.
                channel.socket().receive(packet);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean send(byte[] packet) {
        if (channel != null) {
            try {
                // Each call builds a new packet for remoteAddress's host and port; an IOException
                // is printed and false is returned.
                channel.socket().send(
                        new DatagramPacket(packet, packet.length, remoteAddress
                                .getAddress(), remoteAddress.getPort()));
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void close() {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
            }
            // The channel is cleared even if closing failed, so a later open creates a new one.
            channel = null;
        }
    }
}
