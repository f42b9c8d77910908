/*
 * Receives the result of a reachability check. If it is true, it starts the plane version check
 * with the captured current version; otherwise it shows a connect-to-internet dialog with cancel
 * and retry buttons.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.R;

import rx.functions.Action1;

class ConnectionCheckAction implements Action1<Boolean> {
    final PlaneSystemUpdateActivity2 activity;
    final String currentVersion;

    ConnectionCheckAction(PlaneSystemUpdateActivity2 activity, String currentVersion) {
        this.activity = activity;
        this.currentVersion = currentVersion;
    }

    @Override
    public void call(Boolean reachable) {
        if (reachable.booleanValue()) {
            this.activity.checkPlane(this.activity.fileName, this.currentVersion);
            return;
        }
        // The retry listener calls checkPlane directly, so the reachability test is not repeated.
        this.activity.showAlertDialog(R.string.connect_to_internet, this.activity.cancelListener, new ConnectionRetryListener(this));
    }
}
