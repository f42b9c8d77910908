/*
 * Disconnects the given TcpClient when run, so the release can be queued as a Runnable.
 */
package com.gartavio.www.uav.ui.activity;

class ReleaseRunnable implements Runnable {
	final ControlActivity activity;
	final com.gartavio.www.uav.net.TcpClient client;
	ReleaseRunnable(ControlActivity activity, com.gartavio.www.uav.net.TcpClient client) {
		this.activity = activity;
		this.client = client;
	}
	public void run() {
		client.disconnect();
	}
}
