/*
 * Reads datagrams from the owner's udpSocket into the owner's shared 512-byte buffer until
 * stopRequested is set, and posts each trimmed reply to RxBus under "udp_commond_return". Replies
 * starting with "9001" are posted at most once every 800 ms, using the owner's lastStatusPostTime;
 * all other received replies are posted.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;

import java.net.DatagramPacket;

class UdpReceiveThread extends StoppableThread {
    final UdpControlClient owner;


    UdpReceiveThread(UdpControlClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.receiveBuffer == null) {
            owner.receiveBuffer = new byte[512];
        }
        while (true) {
            while (true) {
                if (stopRequested) {
                    return;
                }

                DatagramPacket packet = new DatagramPacket(owner.receiveBuffer, owner.receiveBuffer.length);
                // A false return skips this round, and the loop checks stopRequested again.
                if (owner.udpSocket.receive(packet)) {
                    String data = new String(packet.getData(), 0, packet.getLength()).trim();

                    LogUtils.logErrorMessage("udp received --- " + data);


                    if (data.startsWith("9001")) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The comparison is >=, so a gap of exactly 800 ms passes: posts at 1000
                        // and 1800 both go out, while one at 1500 would be skipped.
                        if (currentTimeMillis - owner.lastStatusPostTime >= 800L) {//min interval  800 ms
                            owner.lastStatusPostTime = currentTimeMillis;
                        } else {
                            continue;
                        }
                    }
                    CommandReturnEvent returnEvent = new CommandReturnEvent();
                    returnEvent.setData(data);
                    RxBus.get().post("udp_commond_return", returnEvent);

                }
            }
        }
    }
}
