/*
 * Tears down video streaming: clears gStreamHandlerInit first, then pauses the handler and
 * finalizes it, in that order.
 */
package com.gartavio.www.uav.ui.activity;

class StopStreamRunnable implements Runnable {
	final ControlActivity activity;
	final com.qualcomm.qti.dronecontroller.StreamHandler handler;
	StopStreamRunnable(ControlActivity activity, com.qualcomm.qti.dronecontroller.StreamHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	public void run() {
		activity.gStreamHandlerInit = false;
		handler.pause();
		handler.finalizeSH();
	}
}
