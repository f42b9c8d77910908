/*
 * Closes the dialog on any button press and then sets the activity's control-mode button
 * focusable: the same two steps, in the same order, as DismissAndFocusListener.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class DismissFocusListener2 implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    DismissFocusListener2(ControlActivity3 activity) {
        this.activity = activity;
    }

     @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.iBtnOfControlMode.setFocusable(true);
            }
}
