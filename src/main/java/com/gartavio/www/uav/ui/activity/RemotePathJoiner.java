/*
 * Prefixes each name with the activity's current path and a slash, e.g. name x under path /p gives
 * /p/x.
 */
package com.gartavio.www.uav.ui.activity;

class RemotePathJoiner implements rx.functions.Func1 {
    final RemoteFileListLoader loader;

    RemotePathJoiner(RemoteFileListLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return loader.activity.path + "/" + (String) o;
    }
}
