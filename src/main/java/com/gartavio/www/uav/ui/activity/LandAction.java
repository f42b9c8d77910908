/*
 * Tick action for landSubscription: passes each counter value, the fixed "1002" command and
 * landSubscription to ControlActivity.sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

class LandAction implements rx.functions.Action1 {
	final ControlActivity activity;
	LandAction(ControlActivity activity) {
		this.activity = activity;
	}
	public void sendLand( Long aLong ) {
		activity.sendIntervalUdp(aLong, "1002", activity.landSubscription);
	}
	public void call( Object aLong ) {
		sendLand( (Long)aLong );
	}
}
