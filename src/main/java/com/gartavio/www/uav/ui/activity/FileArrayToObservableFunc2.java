/*
 * flatMap step that spreads a File array into single File emissions in array order, so per-file
 * filters and maps can follow.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

import rx.Observable;

class FileArrayToObservableFunc2 implements rx.functions.Func1<File[], Observable<File>> {

   final FileManagerActivity activity;

   FileArrayToObservableFunc2(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public Observable<File> call(
      File
         [] files) {
      return Observable.from(files);
   }
}
