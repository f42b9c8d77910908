/*
 * Starts follow on the area chosen on screen: it clears App's followTest flag, resets and hides
 * pvOfSelect, then sends the screen size and params[1] to params[4] to
 * ControlActivity.sendFollowRect. App.follow_byte_udp chooses the form, a short array or a
 * comma-separated string. params[0] is not read.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.App;

class FollowStartListener implements android.content.DialogInterface.OnClickListener {
	final ControlActivity activity;
	final Object[] params;
	FollowStartListener(ControlActivity activity, Object[] params) {
		this.activity = activity;
		this.params = params;
	}
	public void onClick( android.content.DialogInterface dialogInterface, int i ) {
		App.getInstance().followTest = false;
		activity.pvOfSelect.reset();
        activity.pvOfSelect.setVisibility(View.GONE);
        if (App.follow_byte_udp){
            // the last element is filled with the send counter before each send
            short[] values = new short[8];
            values[0] = 5002;
            values[1] = (short) activity.screenWidth;
            values[2] = (short) activity.screenHeight;
            // Short.parseShort does not trim and throws NumberFormatException for values outside
            // -32768 to 32767, so each parameter is trimmed first.
            values[3] = Short.parseShort(params[1].toString().trim());
            values[4] = Short.parseShort(params[2].toString().trim());
            values[5] = Short.parseShort(params[3].toString().trim());
            values[6] = Short.parseShort(params[4].toString().trim());
            activity.sendFollowRect(values);
        } else {
            // Example: a 1920 by 1080 screen with params 10, 20, 300, 200 gives
            // "5002,1920,1080,10,20,300,200".
            String followKey = 5002 +
                            "," +
                            activity.screenWidth +
                            "," +
                            activity.screenHeight + "," +
                            params[1] +
                            "," +
                            params[2] +
                            "," +
                            params[3] + "," +
                            params[4];
            activity.sendFollowRect(followKey);
        }
	}
}
