package com.gartavio.www.uav.ui.fragment;

class TcpHeartbeatTask implements Runnable {

    final TestTcpFragment fragment;

    TcpHeartbeatTask(TestTcpFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // After the flag is cleared with no socket helper, the loop still sleeps once more before
        // it exits.
        while (fragment.heartbeatSending) {
            if (fragment.tcpSocketUtils == null) {
                fragment.heartbeatSending = false;
            } else {
                fragment.tcpSocketUtils.send(fragment.heartbeatData);
            }
            try {
                // One heartbeat every 4000 ms; an interrupt is only printed, so the loop keeps
                // running.
                Thread.sleep(4000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
