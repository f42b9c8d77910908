/*
 * Runnable that opens the connection of the shared SftpManager instance on whichever thread runs
 * it.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.SftpManager;

final class ControlActivity3NetStartTask implements Runnable {

    final ControlActivity3 activity;

    ControlActivity3NetStartTask(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SftpManager.getInstance().connect();
    }
}
