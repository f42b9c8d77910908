/*
 * Face-follow retry tick: each tick resends the stored command over DroneUdpClient; after tick 15,
 * when faceSubscription is set, it cancels the retries, calls faceFollowFailed, shows the
 * send-failed toast and resets the follow UI.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.net.DroneUdpClient;

class FaceFollowTimeoutAction implements rx.functions.Action1 {
	final ControlActivity activity;
	final String command;
	FaceFollowTimeoutAction(ControlActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}
	public void faceFollowTimeout( Long aLong ) {
		DroneUdpClient.getInstance().sendCommand(command);
		// If faceSubscription is null the failure path is skipped, and each later tick keeps
		// sending.
		if (aLong>15 && activity.faceSubscription != null){
		    activity.faceSubscription.unsubscribe();
		    activity.faceFollowFailed();
		    ToastUtils.showResource(R.string.command_send_failed);
		    activity.updateFollowUI(false);
		}
	}
	public void call( Object aLong ) {
		faceFollowTimeout( (Long)aLong );
	}
}
