/*
 * Follow tick that appends the counter to the stored command and sends it asynchronously through
 * CommandSender; with command "A" and counter 2 the text is "A,2".
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.CommandSender;

class FollowCountAction implements rx.functions.Action1 {
	final ControlActivity activity;
	final String command;
	FollowCountAction(ControlActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}
	public void sendFollowCount( Long aLong ) {
		// At counter 3 selectFollowSubscription is cancelled, yet that value 3 is still sent
		// below.
		if (aLong>=3){
		    activity.unsubscribeSubscription(activity.selectFollowSubscription);
		}
		CommandSender.getInstance().sendTextAsync(command + "," + aLong);
	}
	public void call( Object aLong ) {
		sendFollowCount( (Long)aLong );
	}
}
