/*
 * Dialog button for the first plane-update activity: each click builds a new UpdateManager and
 * downloads from the version bean's URL without naming a target file.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.bean.VersionBean;
import com.gartavio.www.uav.support.UpdateManager;

class PlaneSystemUpdateOpenUrlListener implements DialogInterface.OnClickListener {
    final PlaneSystemUpdateActivity activity;
    final VersionBean bean;

    PlaneSystemUpdateOpenUrlListener(PlaneSystemUpdateActivity activity, VersionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new UpdateManager(this.activity).download(this.bean.getUrl());
    }
}
