/*
 * Map step that sorts a File array of directories by handing it to the activity's sortDirs and
 * passing on the array that comes back.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

class SortDirsFunc implements rx.functions.Func1<File[], File[]> {

   final FileManagerActivity activity;

   SortDirsFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public File
   [] call(File
                       [] files) {
      return activity.sortDirs(files);
   }

}
