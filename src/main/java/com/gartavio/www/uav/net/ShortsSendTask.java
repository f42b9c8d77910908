/*
 * Runnable behind sendShortsAsync that calls CommandSender.sendShorts off the caller's thread,
 * using the array it was given.
 */
package com.gartavio.www.uav.net;

class ShortsSendTask implements Runnable {
    final CommandSender sender;
    final short[] shorts;

    ShortsSendTask(CommandSender sender, short[] shorts) {
        this.sender = sender;
        this.shorts = shorts;
    }

    @Override
    public void run() {
        sender.sendShorts(shorts);
    }
}
