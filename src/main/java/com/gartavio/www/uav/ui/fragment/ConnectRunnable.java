/*
 * Runs the TCP connect on whatever thread runs this task, and only when connect reports success
 * starts the fragment's heartbeat thread and then its receive thread; failure is only logged.
 */
package com.gartavio.www.uav.ui.fragment;

import android.util.Log;

class ConnectRunnable implements Runnable {
    final TestTcpFragment fragment;

    ConnectRunnable(TestTcpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        //connect

        if (fragment.tcpSocketUtils.connect()) {
            fragment.startHeartbeatThread();
            fragment.startReceivedThread();
        } else {
            Log.e("tcp", "tcpConnect failed!");
        }
    }
}
