/*
 * Tick action for the timer StartHomeTimerListener starts: it sends "1003" over DroneUdpClient on
 * every tick, ignoring the counter, until homeSubscription is unsubscribed.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.DroneUdpClient;

class HomeCommandAction implements rx.functions.Action1 {
	final StartHomeTimerListener timer;
	HomeCommandAction(StartHomeTimerListener timer) {
		this.timer = timer;
	}
	public void sendHomeCommand( Long aLong ) {
		DroneUdpClient.getInstance().sendCommand("1003");
	}
	public void call( Object aLong ) {
		sendHomeCommand( (Long)aLong );
	}
}
