/*
 * Filter predicate in FileListLoader2 dropping null listings so the following concatMap never
 * receives null.
 */
package com.gartavio.www.uav.ui.activity;

class VectorNotNullCheck implements rx.functions.Func1 {
    final FileListLoader2 loader;

    VectorNotNullCheck(FileListLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return o != null;
    }
}
