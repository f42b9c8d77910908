/*
 * Shows a modal spinner with the app's loading text and no title bar. Touches outside it do not
 * dismiss it.
 */
package com.gartavio.www.uav.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.gartavio.www.uav.R;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage(context.getResources().getString(R.string.loading));
    }
}
