/*
 * Builds a date-grouped image list from SFTP entries whose names start with a yyyy-MM-dd date.
 * Three activity lists stay in step: imgDateList holds date labels, imgTempList holds the FileBean
 * group at the same index as each label, and imgFileList gets a FileDateBean header before the
 * first file of each new date. Headers only precede their own files when entries arrive grouped by
 * date. On completion either the list or the empty-state view is shown.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.support.DateUtils;
import com.jcraft.jsch.ChannelSftp;

import java.util.ArrayList;
import java.util.List;

class ImageListSubscriber extends rx.Subscriber {
    final FileManagerActivity2 activity;

    ImageListSubscriber(FileManagerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        if (activity.imgFileList.size() == 0) {
            activity.rvOfFileList.setVisibility(View.GONE);
            activity.setNoneFile();
        } else {
            activity.rvOfFileList.setVisibility(View.VISIBLE);
            activity.ivOfNoneFile.setVisibility(View.GONE);
            activity.fileListAdapter.setItems(activity.imgFileList);
        }
    }

    /**
     * If parsing or listing fails, the list is hidden and the none-file view is shown.
     */
    @Override
    public void onError(Throwable e) {
        activity.rvOfFileList.setVisibility(View.GONE);
        activity.setNoneFile();
    }

    @Override
    public void onNext(Object entry) {
        addImageEntry((ChannelSftp.LsEntry) entry);
    }

    public void addImageEntry(ChannelSftp.LsEntry entry) {
        // The label comes from the name's first ten characters read as yyyy-MM-dd and reformatted
        // into the display pattern; a name shorter than ten characters makes substring throw.
        String dateLabel = DateUtils.formatDate(DateUtils.parseDate(entry.getFilename().substring(0, 10), "yyyy-MM-dd"), "yyyy\u5e74MM\u6708dd\u65e5");
        if (!activity.imgDateList.contains(dateLabel)) {
            activity.imgDateList.add(dateLabel);
            List dateGroup = new ArrayList();
            activity.imgTempList.add(dateGroup);
            FileDateBean dateBean = new FileDateBean(dateLabel);
            activity.imgFileList.add(dateBean);
        }
        FileBean fileBean = new FileBean();
        fileBean.setFileSize(entry.getAttrs().getSize());
        fileBean.setFileName(entry.getFilename());
        // The directory is the same date written as yyyyMMdd, which FileDeleter later joins
        // between the path and the file name.
        fileBean.setDir(DateUtils.formatDate(DateUtils.parseDate(entry.getFilename().substring(0, 10), "yyyy-MM-dd"), "yyyyMMdd"));
        int dateIndex = activity.imgDateList.indexOf(dateLabel);
        activity.imgTempList.get(dateIndex).add(fileBean);
        activity.imgFileList.add(fileBean);
    }
}
