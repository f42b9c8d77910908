/*
 * Dialog button listener that only dismisses the dialog that was clicked; it touches none of the
 * activity's fields or views.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class PlaneSystemUpdate2DismissListener implements DialogInterface.OnClickListener {
    final PlaneSystemUpdateActivity2 activity;

    PlaneSystemUpdate2DismissListener(PlaneSystemUpdateActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
