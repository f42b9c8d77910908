/*
 * Worker thread for ConnectionWriter. It waits up to 500 ms on queueSignal, then calls sendNext
 * repeatedly until a stop is requested, and logs when it exits.
 */
package com.gartavio.www.uav.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

class SenderThread extends StoppableThread {
    final ConnectionWriter writer;

    SenderThread(ConnectionWriter writer) {
        this.writer = writer;
    }

    public void run() {
        while (!stopRequested) {
            try {
                // The result of tryAcquire is ignored, so a timeout goes on exactly as an acquired
                // permit does.
                writer.queueSignal.tryAcquire(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                continue;
            }
            // Once entered, this loop keeps calling sendNext until a stop is requested, even while
            // both queues are empty.
            while (!stopRequested) {
                writer.sendNext();
            }
        }
        Log.d(ConnectionWriter.TAG, "Sender thread exited");
    }

}
