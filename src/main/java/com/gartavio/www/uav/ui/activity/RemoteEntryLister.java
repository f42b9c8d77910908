/*
 * Map step of RemoteFileListTransformer that hands each remote path to the activity's getFileList
 * and emits the returned listing, possibly null.
 */
package com.gartavio.www.uav.ui.activity;

class RemoteEntryLister implements rx.functions.Func1 {
    final RemoteFileListTransformer loader;

    RemoteEntryLister(RemoteFileListTransformer loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return loader.activity.getFileList((String) o);
    }
}
