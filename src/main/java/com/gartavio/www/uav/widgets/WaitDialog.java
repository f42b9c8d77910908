/*
 * Builds a spinner progress dialog with no title bar that shows the wait_for_request string and
 * stays open when the user touches outside it.
 */
package com.gartavio.www.uav.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.gartavio.www.uav.R;

public class WaitDialog extends ProgressDialog {
    public WaitDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage(context.getResources().getString(R.string.wait_for_request));
    }
}
