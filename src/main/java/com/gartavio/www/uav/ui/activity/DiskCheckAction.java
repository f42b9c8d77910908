/*
 * Disk-space poll tick: picks the command by whether App reports an SD card, then hands the
 * counter, that command and getFreeDiskSubscription to sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.App;

class DiskCheckAction implements rx.functions.Action1 {
	final ControlActivity activity;
	DiskCheckAction(ControlActivity activity) {
		this.activity = activity;
	}
	public void sendDiskCheck( Long aLong ) {
		String command = App.getInstance().hasSD ? "8015" : "8013";
		activity.sendIntervalUdp(aLong, command, activity.getFreeDiskSubscription);
	}
	public void call( Object aLong ) {
		sendDiskCheck( (Long)aLong );
	}
}
