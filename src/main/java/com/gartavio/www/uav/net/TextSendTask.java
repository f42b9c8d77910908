/*
 * Runnable behind sendTextAsync that calls CommandSender.sendText with its string on the new
 * thread.
 */
package com.gartavio.www.uav.net;

class TextSendTask implements Runnable {
    final CommandSender sender;
    final String text;

    TextSendTask(CommandSender sender, String text) {
        this.sender = sender;
        this.text = text;
    }

    @Override
    public void run() {
        sender.sendText(text);
    }
}
