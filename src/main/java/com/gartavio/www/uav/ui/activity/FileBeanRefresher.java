/*
 * Action that ignores the FileBean it receives and reloads fileListAdapter with the activity's
 * full imgFileList, so additions or removals already made to that list appear on screen.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.bean.FileBean;

class FileBeanRefresher implements rx.functions.Action1<FileBean> {
    final FileManagerActivity2 activity;

    FileBeanRefresher(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(FileBean fileBean) {
        activity.fileListAdapter.setItems(activity.imgFileList);
    }
}
