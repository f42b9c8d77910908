/*
 * flatMap step that turns a list of FileBean into an Observable that emits each bean in list
 * order, one at a time, for later per-bean maps.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.bean.FileBean;

import java.util.List;

import rx.Observable;

class FileBeanListToObservableFunc
   implements rx.functions.Func1<List<FileBean>, Observable<FileBean>> {

   final FileManagerActivity activity;

   FileBeanListToObservableFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public Observable<FileBean> call(List<FileBean> files) {
      return Observable.from(files);
   }

}
