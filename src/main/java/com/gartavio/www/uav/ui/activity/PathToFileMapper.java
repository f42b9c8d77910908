/*
 * Maps each path string to a java.io.File; this only builds the object and neither checks nor
 * touches the disk.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

class PathToFileMapper implements rx.functions.Func1 {
    final FileManagerActivity2 activity;

    PathToFileMapper(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return new File((String) o);
    }
}
