/*
 * Runnable that calls finalizeSH on the StreamHandler captured at construction, so the stream
 * teardown runs on whichever thread executes this task.
 */
package com.gartavio.www.uav.ui.activity;

import com.qualcomm.qti.dronecontroller.StreamHandler;

final class StreamFinalizeTask implements Runnable {

    final StreamHandler streamHandler;
    final ControlActivity2 activity;

    StreamFinalizeTask(ControlActivity2 activity, StreamHandler streamHandler) {
        this.activity = activity;
        this.streamHandler = streamHandler;
    }

    @Override
    public void run() {
        streamHandler.finalizeSH();
    }
}
