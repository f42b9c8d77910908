/*
 * Follow-mode tick: forwards each counter value, the stored command and followModeSubscription to
 * ControlActivity.sendIntervalUdp, which does the actual sending.
 */
package com.gartavio.www.uav.ui.activity;

class FollowModeAction implements rx.functions.Action1 {
	final ControlActivity activity;
	final String command;
	FollowModeAction(ControlActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}
	public void sendFollowMode( Long aLong ) {
		activity.sendIntervalUdp(aLong, command, activity.followModeSubscription);
	}
	public void call( Object aLong ) {
		sendFollowMode( (Long)aLong );
	}
}
