/*
 * Filter predicate for RemoteFileListTransformer that passes any non-null item, dropping paths for
 * which getFileList returned null.
 */
package com.gartavio.www.uav.ui.activity;

class VectorNotNullFilter implements rx.functions.Func1 {
    final RemoteFileListTransformer loader;

    VectorNotNullFilter(RemoteFileListTransformer loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return o != null;
    }
}
