/*
 * Retry button of the connect-to-internet dialog; it reruns the plane version check with the
 * activity's file name and the version that the parent action captured.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

class ConnectionRetryListener implements DialogInterface.OnClickListener {
    final ConnectionCheckAction parent;

    ConnectionRetryListener(ConnectionCheckAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.activity.checkPlane(this.parent.activity.fileName, this.parent.currentVersion);
    }
}
