/*
 * Receive loop for CommandSender. It blocks on the shared socket, turns each datagram into a
 * string, and posts it on RxBus under "follow_udp_commond_return" as a CommandReturnEvent.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;

import java.io.IOException;

class ReceiveTask implements Runnable {
    final CommandSender sender;

    ReceiveTask(CommandSender sender) {
	this.sender = sender;
    }

    @Override
    public void run() {
	sender.receiving = true;
	// The loop ends only when receiving is false. The socket's 1000 ms timeout throws an
	// IOException, which is caught so the loop continues.
	while (sender.receiving) {
	    if (sender.socket != null) {
		try {
		    sender.socket.receive(sender.receivePacket);
		    // The packet length limits decoding to this datagram's bytes, not leftovers in the
		    // 512-byte buffer.
		    String rdata = new String(sender.receiveBuffer, 0, sender.receivePacket.getLength());
		    LogUtils.logErrorMessage("prot = 17555received data = " + rdata);
		    CommandReturnEvent returnEvent = new CommandReturnEvent();
		    returnEvent.setData(rdata);
		    RxBus.get().post("follow_udp_commond_return", returnEvent);
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	}
    }
}
