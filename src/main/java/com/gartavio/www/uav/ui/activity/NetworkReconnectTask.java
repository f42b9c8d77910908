/*
 * Runnable that calls connect on the shared SftpManager instance every time it is run.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.SftpManager;

class NetworkReconnectTask implements Runnable {
    final ControlActivity activity;

    NetworkReconnectTask(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public void run() {
        SftpManager.getInstance().connect();
    }
}
