/*
 * Dialog confirm handler that clears the followTest flag and resets and hides pvOfSelect. It then
 * sends a follow rectangle built from the screen size and args[1] to args[4], as comma-separated
 * text when App.follow_byte_udp is false and as a short array otherwise.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.gartavio.www.uav.App;

class FollowStartListener2 implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    final Object[] args;

    FollowStartListener2(ControlActivity3 activity, Object[] args)

    {
        this.activity = activity;

        this.args = args;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getInstance().followTest = false;
        activity.pvOfSelect.reset();
        activity.pvOfSelect.setVisibility(View.GONE);
        WindowManager w = activity.getWindowManager();

        // In the text form each arg is appended through toString as given. The short form trims
        // and parses each arg, so a non-numeric or out-of-range value throws
        // NumberFormatException, and the array ends with a 0.
        if (!App.follow_byte_udp)
            activity.sendFollowRect("5002," + w.getDefaultDisplay().getWidth() + "," + w.getDefaultDisplay().getHeight() + "," + args[1] + "," + args[2] + "," + args[3] + "," + args[4]);
        else
            activity.sendFollowRect(new short[]{(short) 5002, (short) w.getDefaultDisplay().getWidth(), (short) w.getDefaultDisplay().getHeight(), Short.parseShort(args[1].toString().trim()), Short.parseShort(args[2].toString().trim()), Short.parseShort(args[3].toString().trim()), Short.parseShort(args[4].toString().trim()), 0});
    }

}
