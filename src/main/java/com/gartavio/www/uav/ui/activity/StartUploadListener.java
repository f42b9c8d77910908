/*
 * Dialog button whose click starts the file upload by calling the second plane-update activity's
 * startUpload; it does not dismiss the dialog itself.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class StartUploadListener implements DialogInterface.OnClickListener {
    final PlaneSystemUpdateActivity2 activity;

    StartUploadListener(PlaneSystemUpdateActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startUpload();
    }
}
