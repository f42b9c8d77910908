/*
 * When the stream signals ready, starts playback on mStreamHandler and hides then reshows
 * surfaceVideo; the Integer value only triggers the call.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.support.LogUtils;

class StreamPlayAction implements rx.functions.Action1 {
	final ControlActivity activity;
	StreamPlayAction(ControlActivity activity) {
		this.activity = activity;
	}
	public void onStreamReady( Integer integer ) {
            activity.mStreamHandler.play();
            // Both visibility calls run in one pass, so the view ends up VISIBLE.
            activity.surfaceVideo.setVisibility(View.GONE);
            activity.surfaceVideo.setVisibility(View.VISIBLE);
            LogUtils.logErrorMessage("realTimePlay----play---2-"+System.currentTimeMillis());
	}
	public void call( Object integer ) {
		onStreamReady( (Integer)integer );
	}
}
