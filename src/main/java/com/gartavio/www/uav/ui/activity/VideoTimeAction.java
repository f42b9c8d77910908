/*
 * Shows elapsed video time: turns the counter from seconds into milliseconds and writes it as
 * HH:mm:ss to tvOfVideoTime, e.g. 75 becomes 75000 ms.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.DateUtils;

class VideoTimeAction implements rx.functions.Action1 {
	final ControlActivity activity;
	VideoTimeAction(ControlActivity activity) {
		this.activity = activity;
	}
	public void updateVideoTime( Long aLong ) {
		String time = DateUtils.formatMillis(aLong*1000,"HH:mm:ss");
		activity.tvOfVideoTime.setText(time);
	}
	public void call( Object aLong ) {
		updateVideoTime( (Long)aLong );
	}
}
