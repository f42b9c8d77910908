package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.TcpClient;

class NetCloseRunnable implements Runnable {
    final ControlActivity3 activity;
    final TcpClient sender;

    NetCloseRunnable(ControlActivity3 activity2, TcpClient client3) {
        activity = activity2;
        sender = client3;
    }

    @Override
    public void run() {
        // Only disconnects the given TcpClient, on whichever thread this Runnable is posted to.
        sender.disconnect();
    }

}
