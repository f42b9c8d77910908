/*
 * Runnable behind sendTextAltPortAsync. It sends the text as one datagram to the drone address on
 * port 17455 from the same local socket that ReceiveTask reads, and does nothing if the socket was
 * never created.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.support.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;

class TextSendTaskAltPort implements Runnable {
    final CommandSender sender;
    final String text;

    TextSendTaskAltPort(CommandSender sender, String text) {
	this.sender = sender;
	this.text = text;
    }

    @Override
    public void run() {
	if (sender.socket != null) {
	    // getBytes uses the platform default charset, as sendText does.
	    byte[] data = text.getBytes();
	    DatagramPacket packet = new DatagramPacket(data, data.length,
					   sender.droneAddress, 17455);
	    // Updates the shared last-sent packet, just as sendText does.
	    sender.sendPacket = packet;
	    try {
		sender.socket.send(packet);
		LogUtils.logErrorMessage("prot = 17455send data = " + text);
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	}
    }
}
