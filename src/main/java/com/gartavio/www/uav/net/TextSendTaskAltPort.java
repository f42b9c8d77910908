package com.gartavio.www.uav.net;

import com.gartavio.www.uav.support.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;

class TextSendTaskAltPort implements Runnable {
    final CommandSender sender;
    final String text;

    TextSendTaskAltPort(CommandSender cs, String text) {
	this.sender = cs;
	this.text = text;
    }

    @Override
    public void run() {
	if (sender.socket != null) {
	    sender.sendPacket = new DatagramPacket(text.getBytes(), text.length(),
					   sender.droneAddress, 17455);
	    try {
		sender.socket.send(sender.sendPacket);
		LogUtils.logErrorMessage("prot = 17455send data = " + text);
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	}
    }
}
