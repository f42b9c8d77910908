/*
 * Runnable that disconnects the TcpClient given at construction, so the close can be handed to
 * whatever thread or executor runs it.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.TcpClient;

final class NetSessionCloseTask implements Runnable {

    final TcpClient netSession;
    final ControlActivity2 activity;

    NetSessionCloseTask(ControlActivity2 activity, TcpClient netSession) {
        this.activity = activity;
        this.netSession = netSession;
    }

    @Override
    public void run() {
        netSession.disconnect();
    }
}
