/*
 * An RxJava callback that, on each timer tick, adds "heartbeat" to the owner's command queue if
 * the queue is empty, so an idle TCP thread still exchanges frames.
 */
package com.gartavio.www.uav.net;

import rx.functions.Action1;

 class HeartbeatAction implements Action1 {
    final TcpCommandThread owner;

    HeartbeatAction(TcpCommandThread owner) {
        this.owner = owner;
    }

    /**
     * Queues a heartbeat when no command is pending.
     */
    public void onHeartbeatTick(Long tick) {
        if(this.owner.commandQueue.size() == 0) {
            this.owner.commandQueue.add("heartbeat");
        }

    }

    @Override
    public void call(Object tick) {
        this.onHeartbeatTick((Long)tick);
    }
}
