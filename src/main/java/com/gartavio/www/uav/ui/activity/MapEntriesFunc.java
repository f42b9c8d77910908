package com.gartavio.www.uav.ui.activity;

import java.io.File;
import java.io.FileFilter;

class MapEntriesFunc implements rx.functions.Func1, FileFilter {
    final FileManagerActivity2 activity;

    MapEntriesFunc(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Lists the files of one day directory, leaving out the "small" thumbnails as LargeFileFilter
     * does for the remote branch.
     */
    @Override
    public Object call(Object o) {
        return ((File) o).listFiles(this);
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && !file.getName().contains("small");
    }
}
