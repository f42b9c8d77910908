/*
 * Tick action created by LandRetryListener: it reaches ControlActivity through that listener and
 * passes each counter value, the fixed command and ensureLandSubscription to sendIntervalUdp.
 */
package com.gartavio.www.uav.ui.activity;

class EnsureLandAction implements rx.functions.Action1 {
	final LandRetryListener listener;
	EnsureLandAction(LandRetryListener listener) {
		this.listener = listener;
	}
	public void sendEnsureLand( Long aLong ) {
		listener.activity.sendIntervalUdp(aLong, "8003,yes", listener.activity.ensureLandSubscription);
	}
	public void call( Object aLong ) {
		sendEnsureLand( (Long)aLong );
	}
}
