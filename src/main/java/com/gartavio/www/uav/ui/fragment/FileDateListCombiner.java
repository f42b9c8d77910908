/*
 * Combines a header SFTP entry with the listing taken for it into one mixed list for the file
 * adapter: a FileDateBean built from the header's name comes first, then one ImgFileBean per
 * listed entry, in listing order.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.bean.ImgFileBean;
import com.jcraft.jsch.ChannelSftp;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rx.functions.Func2;

class FileDateListCombiner implements Func2<ChannelSftp.LsEntry, Vector<ChannelSftp.LsEntry>, List> {
    final FileListFragment3 fileListFragment3;

    FileDateListCombiner(FileListFragment3 fileListFragment3) {
        this.fileListFragment3 = fileListFragment3;
    }

    @Override
    public List call(ChannelSftp.LsEntry lsEntry, Vector<ChannelSftp.LsEntry> lsEntries) {
        // The raw List holds two bean types, so readers must check each element's type; an empty
        // listing yields only the header bean.
        List list = new ArrayList();
        list.add(new FileDateBean(lsEntry.getFilename()));

        for (ChannelSftp.LsEntry entry : lsEntries) {
            ImgFileBean imgFileBean = new ImgFileBean();
            // Only the file name is copied from the entry.
            imgFileBean.setFileName(entry.getFilename());
            list.add(imgFileBean);
        }

        return list;
    }
}
