/*
 * Dialog button handler that removes the slide-control fragment, deselects the view given at
 * construction and makes the control-mode button focusable again. Unlike ExitSlideControlListener,
 * it deselects whichever view the caller passed in.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class SlideControlCloseListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;
    final View view;

    SlideControlCloseListener(ControlActivity3 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeSlideControlFragment();
        view.setSelected(false);
        activity.iBtnOfControlMode.setFocusable(true);
    }
}
