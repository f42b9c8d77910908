/*
 * Body-follow retry tick: each tick resends the stored command over DroneUdpClient, and once the
 * counter passes 15 it cancels bodySubscription and calls bodyFollowFailed.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.DroneUdpClient;

class BodyFollowTimeoutAction implements rx.functions.Action1 {
	final ControlActivity activity;
	final String command;
	BodyFollowTimeoutAction(ControlActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}
	public void bodyFollowTimeout( Long aLong ) {
		DroneUdpClient.getInstance().sendCommand(command);
		// Tick 16 still sends before giving up, and bodyFollowFailed runs even when
		// bodySubscription is null.
		if (aLong>15){
		    if (activity.bodySubscription != null)
		        activity.bodySubscription.unsubscribe();
		    activity.bodyFollowFailed();
		}
	}
	public void call( Object aLong ) {
		bodyFollowTimeout( (Long)aLong );
	}
}
