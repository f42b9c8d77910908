/*
 * Surround tick: passes each counter value, the stored command and surroundSubscription to
 * ControlActivity.sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

class SurroundAction implements rx.functions.Action1 {
	final ControlActivity activity;
	final String command;
	SurroundAction(ControlActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}
	public void sendSurround( Long aLong ) {
		activity.sendIntervalUdp(aLong, command, activity.surroundSubscription);
	}
	public void call( Object aLong ) {
		sendSurround( (Long)aLong );
	}
}
