/*
 * Subscriber for one remote date folder's listing, which builds that folder's section of
 * FileListFragment's display. For each listing it appends a date header and one ImgFileBean per
 * entry that isCurrentFile accepts to the fragment's shared lists, then refreshes the recycler
 * view; both terminal events dismiss the dialog, and errors also show a failure toast.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.bean.ImgFileBean;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.ToastUtils;
import com.jcraft.jsch.ChannelSftp;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class FolderFileSubscriber extends rx.Subscriber {

    final FileListFragment fragment;
    final String remoteDir;

    FolderFileSubscriber(FileListFragment fragment, String remoteDir) {
        this.fragment = fragment;
        this.remoteDir = remoteDir;
    }

    public void handleFiles(Vector<ChannelSftp.LsEntry> entries) {
        FileDateBean dateBean = new FileDateBean(
                DateUtils.formatDate(DateUtils.parseDate(remoteDir, "yyyyMMdd"), "yyyy年MM月dd日")
        );
        // Nothing is cleared first, so every onNext appends: a second listing for the same folder
        // adds another header and repeats its files.
        fragment.dateList.add(dateBean);
        fragment.fileList.add(dateBean);

        // Beans are gathered first so the folder's files can be kept as one group in tempList and
        // also be appended flat to fileList after the header.
        List<ImgFileBean> tempList = new ArrayList<>();
        for (ChannelSftp.LsEntry entry : entries) {
            if (fragment.isCurrentFile(entry)) {
                ImgFileBean fileBean = new ImgFileBean();
                fileBean.setRemoteDir(remoteDir);
                fileBean.setFileName(entry.getFilename());
                tempList.add(fileBean);
            }
        }
        fragment.tempList.add(tempList);
        fragment.fileList.addAll(tempList);
        if (fragment.fileList.size() == 0) {
            fragment.rvOfFileList.setVisibility(View.GONE);
        } else {
            fragment.rvOfFileList.setVisibility(View.VISIBLE);
            // setItems receives the whole accumulated fileList, so the rows of each folder appear
            // after those of folders handled earlier.
            fragment.fileListAdapter.setItems(fragment.fileList);
        }
    }

    @Override
    public void onCompleted() {
        fragment.dismissDialog();
        LogUtils.logDebug("perform2 completed!");
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissDialog();
        e.printStackTrace();
        ToastUtils.showMessage("数据请求失败！");
        LogUtils.logDebug("perform2 onError!");
    }

    @Override
    public void onNext(Object obj) {
        handleFiles((Vector<ChannelSftp.LsEntry>) obj);
    }
}
