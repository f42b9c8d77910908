/*
 * Final map step of the FileListLoader2 chain, turning each SFTP listing entry that survived
 * filtering into its bare file name.
 */
package com.gartavio.www.uav.ui.activity;

import com.jcraft.jsch.ChannelSftp;

class EntryNameMapper implements rx.functions.Func1 {
    final FileListLoader2 loader;

    EntryNameMapper(FileListLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return ((ChannelSftp.LsEntry) o).getFilename();
    }
}
