package com.gartavio.www.uav.net;

public class CameraTcpClient extends TcpClient {

    private static CameraTcpClient instance = new CameraTcpClient();

    public static CameraTcpClient getInstance() {
        return instance;
    }
    private CameraTcpClient() {
        super("192.168.1.1",16887);
        setRetryCount(6);
    }
}
