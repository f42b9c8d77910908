package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.TcpClient;

class NetCloseRunnable implements Runnable {
    final ControlActivity3 activity;
    final TcpClient sender;

    NetCloseRunnable(ControlActivity3 activity, TcpClient client) {
        this.activity = activity;
        sender = client;
    }

    @Override
    public void run() {
        // Only disconnects the given TcpClient, on whichever thread this Runnable is posted to.
        sender.disconnect();
    }

}
