/*
 * Dialog button handler that resets the activity's pvOfSelect view whichever button was pressed.
 * It ignores both the dialog and the button index.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class ClearSelectListener implements DialogInterface.OnClickListener {
    final ControlActivity3 activity;

    ClearSelectListener(ControlActivity3 activity)

    {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pvOfSelect.reset();
    }

}
