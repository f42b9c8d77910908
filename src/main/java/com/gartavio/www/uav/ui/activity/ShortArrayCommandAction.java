/*
 * Tick action that stamps the counter into the last slot of a shared short array, sends the array
 * asynchronously through CommandSender and logs each value.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.net.CommandSender;

class ShortArrayCommandAction implements rx.functions.Action1 {
	final ControlActivity activity;
	final short[] values;
	ShortArrayCommandAction(ControlActivity activity, short[] values) {
		this.activity = activity;
		this.values = values;
	}
	public void sendShortArray( Long aLong ) {
		// At counter 3 selectFollowSubscription is cancelled, but that value is still written and
		// sent.
		if (aLong>=3){
		    activity.unsubscribeSubscription(activity.selectFollowSubscription);
		}
		// The array is changed in place, so its owner sees the last counter written.
		values[values.length - 1] = aLong.shortValue();
		CommandSender.getInstance().sendShortsAsync(values);
		int length = values.length;
		for (int i = 0; i < length; i++)
		    LogUtils.logErrorMessage("short value = "+((int) values[i]));
	}
	public void call( Object aLong ) {
		sendShortArray( (Long)aLong );
	}
}
