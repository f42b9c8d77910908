package com.gartavio.www.uav.ui.fragment;

class TcpReceiveTask implements Runnable {

    final TestTcpFragment fragment;

    TcpReceiveTask(TestTcpFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Runs until receiving is cleared, either from outside or below when no socket helper
        // exists.
        while (fragment.receiving) {
            if (fragment.tcpSocketUtils == null) {
                // With no socket helper, the flag is cleared so the loop check exits.
                fragment.receiving = false;
                continue;
            }
            // the result of each read is not handled here
            if (!android.text.TextUtils.isEmpty(fragment.tcpSocketUtils.receive())) {
            }
        }
    }
}
