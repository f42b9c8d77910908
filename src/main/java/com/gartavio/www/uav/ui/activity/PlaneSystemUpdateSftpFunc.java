/*
 * Rx function for the first plane-update activity that maps a file path to the Boolean result of
 * the activity's uploadSftp call.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Func1;

class PlaneSystemUpdateSftpFunc implements Func1<String, Boolean> {
    final PlaneSystemUpdateActivity activity;

    PlaneSystemUpdateSftpFunc(PlaneSystemUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(String path) {
        return Boolean.valueOf(this.activity.uploadSftp(path));
    }
}
