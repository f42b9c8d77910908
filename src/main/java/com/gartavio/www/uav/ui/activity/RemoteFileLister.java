/*
 * First map step of FileListLoader2: lists one remote path through the activity's getFileList and
 * emits whatever it returns.
 */
package com.gartavio.www.uav.ui.activity;

class RemoteFileLister implements rx.functions.Func1 {
    final FileListLoader2 loader;

    RemoteFileLister(FileListLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return loader.activity.getFileList((String) o);
    }
}
