/*
 * Filter predicate that keeps a File only when the activity's isValidFile check accepts it.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

class ValidFileFilterFunc implements rx.functions.Func1<File, Boolean> {

   final FileManagerActivity activity;

   ValidFileFilterFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public Boolean call(File file) {
      return activity.isValidFile(file);
   }
}
