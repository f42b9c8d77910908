/*
 * Task that shuts down a stream handler. It first clears the activity's gStreamHandlerInit flag,
 * then pauses playback and finally calls finalizeSH.
 */
package com.gartavio.www.uav.ui.activity;

import com.qualcomm.qti.dronecontroller.StreamHandler;

class StreamHandlerStopRunnable implements Runnable {
    final ControlActivity3 activity;
    final StreamHandler streamHandler;

    StreamHandlerStopRunnable(ControlActivity3 activity, StreamHandler streamHandler) {
        this.activity = activity;
        this.streamHandler = streamHandler;
    }

    @Override
    public void run() {
        activity.gStreamHandlerInit = false;
        streamHandler.pause();
        streamHandler.finalizeSH();
    }
}
