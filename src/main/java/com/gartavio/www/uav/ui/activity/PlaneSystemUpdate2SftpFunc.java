/*
 * Rx mapping step that uploads the file at the given path through the activity's uploadSftp and
 * boxes the success flag for later steps.
 */
package com.gartavio.www.uav.ui.activity;

import rx.functions.Func1;

class PlaneSystemUpdate2SftpFunc implements Func1<String, Boolean> {
    final PlaneSystemUpdateActivity2 activity;

    PlaneSystemUpdate2SftpFunc(PlaneSystemUpdateActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(String path) {
        return Boolean.valueOf(this.activity.uploadSftp(path));
    }
}
