/*
 * Dialog button that downloads from the version bean's URL. It builds a new UpdateManager on each
 * click instead of reusing the activity's cached one.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.bean.VersionBean;
import com.gartavio.www.uav.support.UpdateManager;

class PlaneSystemUpdate2OpenUrlListener implements DialogInterface.OnClickListener {
    final PlaneSystemUpdateActivity2 activity;
    final VersionBean bean;

    PlaneSystemUpdate2OpenUrlListener(PlaneSystemUpdateActivity2 activity, VersionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The one-argument download passes no target file name.
        new UpdateManager(this.activity).download(this.bean.getUrl());
    }
}
