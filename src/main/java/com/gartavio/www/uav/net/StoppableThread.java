/*
 * A Thread whose loop polls stopRequested. stopAndJoin sets the flag, interrupts any sleep and
 * waits for the thread to end; start resets the flag and is ignored while the thread is alive.
 */
package com.gartavio.www.uav.net;

public class StoppableThread extends Thread {
    protected boolean stopRequested = false;

    public static void sleepMillis(long millis) {
        try {
            // The interruption is swallowed, so callers must recheck stopRequested after sleeping.
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }

    public void stopAndJoin() {
        stopRequested = true;
        interrupt();
        try {
            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        if (!isAlive()) {
            stopRequested = false;
            super.start();
        }
    }
}
