package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.bean.FileBean;

import java.util.List;

class DeleteFunc implements rx.functions.Func1<List<FileBean>, List<FileBean>> {

   final FileManagerActivity activity;

   DeleteFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public List<FileBean> call(List<FileBean> selectedImgList) {
      // Returns whatever activity.delete reports. DeleteSubscriber then keeps in the selection
      // only the beans that are still marked.
      return activity.delete(selectedImgList);
   }
}
