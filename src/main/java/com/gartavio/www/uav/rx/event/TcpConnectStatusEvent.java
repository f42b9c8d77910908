/*
 * Event that carries a connection status flag and the port it refers to. Status is false and the
 * port is zero until each is set.
 */
package com.gartavio.www.uav.rx.event;

public class TcpConnectStatusEvent {
    private boolean status;
    private int port;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
