/*
 * Reacts to each local path delivered through an RxJava Action1 by building a background-update
 * event for that path and asking the fragment's file list adapter to redraw all of its rows.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.rx.event.FileBackgroundUpdateEvent;

import rx.functions.Action1;

class BackgroundUpdateAction implements Action1<String> {
    final FileListFragment2 fileListFragment2;

    BackgroundUpdateAction(FileListFragment2 fileListFragment2) {
        this.fileListFragment2 = fileListFragment2;
    }

    @Override
    public void call(String localPath) {
        FileBackgroundUpdateEvent event = new FileBackgroundUpdateEvent();
        event.setType(0);
        event.setLocalPath(localPath);
        fileListFragment2.fileListAdapter.notifyDataSetChanged();
    }
}
