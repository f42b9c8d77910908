/*
 * Background loop that sends the fragment's heartbeatData through its TcpClient about every four
 * seconds while heartbeatSending stays true. Clearing that flag, or the client becoming null, ends
 * the loop once the current sleep is over.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.net.TcpClient;

class TcpHeartbeatTask implements Runnable {

    final TestTcpFragment fragment;

    TcpHeartbeatTask(TestTcpFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        while (fragment.heartbeatSending) {
            // Read once a round, as onDestroy may clear it between the check and the send.
            TcpClient tcpSocketUtils = fragment.tcpSocketUtils;
            if (tcpSocketUtils == null) {
                fragment.heartbeatSending = false;
            } else {
                tcpSocketUtils.send(fragment.heartbeatData);
            }
            try {
                // An interrupt only cuts the wait short; the loop goes on until heartbeatSending
                // is false.
                Thread.sleep(4000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
