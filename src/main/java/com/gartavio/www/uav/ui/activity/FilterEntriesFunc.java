package com.gartavio.www.uav.ui.activity;

import java.io.File;
import java.io.FileFilter;

class FilterEntriesFunc implements rx.functions.Func1, FileFilter {
    final FileManagerActivity2 activity;

    FilterEntriesFunc(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Lists the day directories of the folder, as the remote branch lists the day names.
     */
    @Override
    public Object call(Object o) {
        return ((File) o).listFiles(this);
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
