/*
 * Tick action for takeOffSubscription: passes each counter value, the fixed "1001" command and
 * that subscription to sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

class TakeOffAction implements rx.functions.Action1 {
	final ControlActivity activity;
	TakeOffAction(ControlActivity activity) {
		this.activity = activity;
	}
	public void sendTakeOff( Long aLong ) {
		activity.sendIntervalUdp(aLong, "1001", activity.takeOffSubscription);
	}
	public void call( Object aLong ) {
		sendTakeOff( (Long)aLong );
	}
}
