/*
 * Dialog button handler that ends follow mode and then starts a surround, using two values taken
 * from the captured parameter array.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

final class SurroundDialogListener implements DialogInterface.OnClickListener {

    final Object[] surroundParams;
    final ControlActivity2 activity;

    SurroundDialogListener(ControlActivity2 activity, Object[] surroundParams) {
        this.activity = activity;
        this.surroundParams = surroundParams;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.closeFollow();
        // Element 2 is parsed as a float and element 3 as an int from their toString forms, e.g.
        // "2.5" and "10".
        activity.surround(Float.parseFloat(surroundParams[2].toString()), Integer.parseInt(surroundParams[3].toString()));
    }
}
