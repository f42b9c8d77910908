/*
 * Subscriber that builds the grouped file list shown by FileManagerActivity. It copies each
 * FileBean and files it under a date header taken from its name. On completion it passes the flat
 * list to the adapter, or shows the empty state. It only appends to the activity's imgDateList,
 * imgTempList and imgFileList.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.support.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class FileUpdateSubscriber extends Subscriber<FileBean> {

  final FileManagerActivity activity;

  FileUpdateSubscriber(FileManagerActivity activity) {
    this.activity = activity;
  }

  /**
   * 完成
   */
  @Override
  public void onCompleted() {
    int addedSize = activity.imgFileList.size();
    // An empty list hides the RecyclerView and shows the none-file state, and the adapter is not
    // given new items in that branch.
    if (addedSize == 0) {
      activity.rvOfFileList.setVisibility(View.GONE);
      activity.setNoneFile();
    } else {
      activity.rvOfFileList.setVisibility(View.VISIBLE);
      activity.ivOfNoneFile.setVisibility(View.GONE);
      activity.fileListAdapter.setItems(activity.imgFileList);

    }
    activity.dismissDialog();
    LogUtils.logErrorMessage("fileManager udpate onCompleted");

  }

  /**
   * 错误
   */
  @Override
  public void onError(Throwable e) {
    LogUtils.logErrorMessage("fileManager udpate onError");
    e.printStackTrace();
    // An error falls through to the completion path, so any beans that arrived before the failure
    // are still shown and the dialog is still dismissed.
    onCompleted();
  }

  /**
   * 事件
   */
  @Override
  public void onNext(FileBean fileBean) {
    // The first ten characters of the name must form a yyyy-MM-dd date. A shorter name throws in
    // substring, which ends the stream through onError.
    String date = DateUtils.formatDate(DateUtils.parseDate(
      fileBean.getFileName().substring(0, 10), "yyyy-MM-dd"), "yyyy-MM-dd");
    // A new date gets a header bean in imgFileList and an empty group in imgTempList at the same
    // index it has in imgDateList, so indexOf below finds the right group.
    if (!activity.imgDateList.contains(date)) {
      activity.imgDateList.add(date);
      List<FileBean> new_img_list = new ArrayList<>();
      activity.imgTempList.add(new_img_list);
      FileDateBean fileDateBean = new FileDateBean(date);
      activity.imgFileList.add(fileDateBean);
    }
    FileBean newFileBean = new FileBean();
    newFileBean.setFileSize(fileBean.getFileSize());
    newFileBean.setFileName(fileBean.getFileName());

    // dir is the same date in yyyyMMdd form, with no dashes, and it serves as the subfolder name
    // in the local path check.
    newFileBean.setDir(DateUtils.formatDate(DateUtils.parseDate(
      fileBean.getFileName().substring(0, 10), "yyyy-MM-dd"),
      "yyyyMMdd"));
    if (activity.localFile(FileManagerActivity.LOCAL_PATH + activity.path + "/" +
      newFileBean.getDir() + "/" + newFileBean.getFileName())) {
      newFileBean.setDownload(true);
    }
    int index = activity.imgDateList.indexOf(date);
    activity.imgTempList.get(index).add(newFileBean);

    // imgFileList is flat, so a bean sits under its header only when the input arrives grouped by
    // date.
    activity.imgFileList.add(newFileBean);
  }
}
