/*
 * Process-wide TcpClient singleton aimed at the drone address from AppSettings on port 16886, with
 * a retry count of 3. The address is read once, when the class initialises.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.config.AppSettings;

public class CameraControlTcpClient extends TcpClient {

    private static CameraControlTcpClient instance = new CameraControlTcpClient();

    public static CameraControlTcpClient getInstance() {
        return instance;
    }
    private CameraControlTcpClient() {
        super(AppSettings.getInstance().getDroneAddress(),16886);
        setRetryCount(3);
    }
}
