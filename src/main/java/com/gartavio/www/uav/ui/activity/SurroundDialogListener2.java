/*
 * Dialog confirm handler that closes follow mode first. It then starts surround with args[2]
 * parsed as a float and args[3] trimmed and parsed as an int, and a bad value throws
 * NumberFormatException.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class SurroundDialogListener2 implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    final Object[] args;

    SurroundDialogListener2(ControlActivity3 activity, Object[] args)

    {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.closeFollow();
        activity.surround(Float.parseFloat(args[2].toString()), Integer.parseInt(args[3].toString().trim()));

    }

}
