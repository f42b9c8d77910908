/*
 * Process-wide TcpClient singleton for the drone address from AppSettings on port 16887, with a
 * retry count of 6. The address is fixed at class initialisation.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.config.AppSettings;

public class CameraTcpClient extends TcpClient {

    private static CameraTcpClient instance = new CameraTcpClient();

    public static CameraTcpClient getInstance() {
        return instance;
    }
    private CameraTcpClient() {
        super(AppSettings.getInstance().getDroneAddress(),16887);
        setRetryCount(6);
    }
}
