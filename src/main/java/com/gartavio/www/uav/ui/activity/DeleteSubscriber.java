package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.support.LogUtils;

import java.util.List;

import rx.Subscriber;

/**
 * Receives the list of deleted beans from DeleteFunc and refreshes the file list afterwards.
 */
class DeleteSubscriber extends Subscriber<List<FileBean>> {

   final FileManagerActivity activity;

   DeleteSubscriber(FileManagerActivity activity) {
      this.activity = activity;
   }

   /**
    * 完成
    */
   @Override
   public void onCompleted() {
      //更新列表
      activity.fileListAdapter.setItems(activity.imgFileList);
      activity.dismissDialog();
      LogUtils.logErrorMessage("fileManager delete onCompleted");

   }

   /**
    * 错误
    */
   @Override
   public void onError(Throwable e) {
      e.printStackTrace();
      // The dialog is dismissed on error too, so a failed delete never leaves it showing.
      activity.dismissDialog();
      LogUtils.logErrorMessage("fileManager delete onError");
   }

   /**
    * 事件
    */
   @Override
   public void onNext(List<FileBean> deletedFileList) {
      // The selection keeps exactly the beans still marked: delete unmarks every bean it handled,
      // also those deleted from the drone whose phone copy stays listed.
      for (int i = activity.selectedImgList.size() - 1; i >= 0; i--) {
         if (!activity.selectedImgList.get(i).isSelected()) {
            activity.selectedImgList.remove(i);
         }
      }
      LogUtils.logErrorMessage("fileManager delete onNext");
   }
}
