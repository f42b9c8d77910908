package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.net.TcpClient;

class TcpReceiveTask implements Runnable {

    final TestTcpFragment fragment;

    TcpReceiveTask(TestTcpFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Runs until receiving is cleared, either from outside or below when no socket helper
        // exists.
        while (fragment.receiving) {
            // Read once a round, as onDestroy may clear it between the check and the receive.
            TcpClient tcpSocketUtils = fragment.tcpSocketUtils;
            if (tcpSocketUtils == null) {
                // With no socket helper, the flag is cleared so the loop check exits.
                fragment.receiving = false;
                continue;
            }
            // the result of each read is not handled here
            if (!android.text.TextUtils.isEmpty(tcpSocketUtils.receive())) {
            }
        }
    }
}
