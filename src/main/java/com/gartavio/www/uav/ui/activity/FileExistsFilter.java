/*
 * Filter predicate that keeps a File only when it exists on disk, checked at the moment each item
 * passes through.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

class FileExistsFilter implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    FileExistsFilter(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return ((File) o).exists();
    }
}
