/*
 * flatMap step that turns a File array into an Observable that emits each File in array order, so
 * later steps see the files one at a time.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

import rx.Observable;

class FileArrayToObservableFunc implements rx.functions.Func1<File[], Observable<File>> {

   final FileManagerActivity activity;

   FileArrayToObservableFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public Observable<File> call(
      File
         [] files) {
      return Observable.from(files);
   }

}
