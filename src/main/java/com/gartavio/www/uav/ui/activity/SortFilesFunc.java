/*
 * Map step that passes a File array to the activity's sortFiles and emits whatever array comes
 * back, sorted.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

class SortFilesFunc implements rx.functions.Func1<File[], File[]> {

   final FileManagerActivity activity;

   SortFilesFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public File
   [] call(File
                        [] files) {
      return activity.sortFiles(files);
   }
}
