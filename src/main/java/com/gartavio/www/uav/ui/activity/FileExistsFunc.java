/*
 * Filter predicate that passes a File only when it exists on disk at the moment the check runs.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

class FileExistsFunc implements rx.functions.Func1<File, Boolean> {

   final FileManagerActivity activity;

   FileExistsFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public Boolean call(File file) {
      return file.exists();
   }

}
