/*
 * Shows file lists in FileListFragment3's adapter: subscribing clears the adapter, then each
 * emitted list is appended after the earlier ones.
 */
package com.gartavio.www.uav.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import rx.Subscriber;

class FileListSubscriber3 extends Subscriber<List> {
    final FileListFragment3 fileListFragment3;

    FileListSubscriber3(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Clearing in onStart, which RxJava calls before any item arrives, keeps a new
        // subscription from stacking its results onto old ones.
        List list = new ArrayList();
        fileListFragment3.fileListAdapter.setItems(list);
    }

    public void showList(List list) {
        fileListFragment3.fileListAdapter.addItems(list);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // On error the adapter keeps whatever lists arrived before the failure.
        Log.e("FileListSubscriber3", "Failed to load file list", e);
    }

    @Override
    public void onNext(List list) {
        showList(list);
    }

}
