/*
 * Repeats one round until stopRequested is set: send the owner's current control command, append a
 * timestamped log entry to the owner's buffer, and every 500 entries pass the buffer's text to
 * writeLogFile. Each round then sleeps sendIntervalMs.
 */
package com.gartavio.www.uav.net;

class ControlSendThread extends StoppableThread {
    final UdpControlClient owner;


    ControlSendThread(UdpControlClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (true) {
            if (stopRequested) {
                break;
            }
            owner.sendBytes(owner.getControlCommand());
            owner.logBuffer.append(System.currentTimeMillis()).append(owner.logEntrySeparator).append(owner.controlCommand).append(owner.lineSeparator);
            owner.logLineCount++;
            // flush the collected command log to file every 500 entries
            if (owner.logLineCount == 500) {
                owner.writeLogFile(owner.logBuffer.toString());
                // toString has already copied the text, so clearing the buffer cannot change the
                // write that is pending.
                owner.logBuffer.delete(0, owner.logBuffer.length());
                owner.logLineCount = 0;
            }

            sleepMillis(owner.sendIntervalMs);
        }
    }
}
