/*
 * Event that carries a port number, which is zero until set.
 */
package com.gartavio.www.uav.rx.event;

public class TCPEvent {
    private int port;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
