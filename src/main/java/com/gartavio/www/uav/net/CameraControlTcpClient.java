package com.gartavio.www.uav.net;

public class CameraControlTcpClient extends TcpClient {

    private static CameraControlTcpClient instance = new CameraControlTcpClient();

    public static CameraControlTcpClient getInstance() {
        return instance;
    }
    private CameraControlTcpClient() {
        super("192.168.1.1",16886);
        setRetryCount(3);
    }
}
