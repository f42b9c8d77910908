/*
 * Action run with a local directory path: it builds a FileBackgroundUpdateEvent of type 0 carrying
 * that path, then asks the fragment's list adapter to redraw its rows.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.rx.event.FileBackgroundUpdateEvent;

class FileBackgroundUpdateAction implements rx.functions.Action1 {

    final FileListFragment fragment;

    FileBackgroundUpdateAction(FileListFragment fragment) {
        this.fragment = fragment;
    }

    public void updateBackground(String localDir) {
        FileBackgroundUpdateEvent event = new FileBackgroundUpdateEvent();
        event.setType(0);
        event.setLocalPath(localDir);
        fragment.fileListAdapter.notifyDataSetChanged();
    }

    public void call(Object obj) {
        updateBackground((String) obj);
    }
}
