/*
 * Map step that turns a relative path into a File under FileManagerActivity.LOCAL_PATH by plain
 * string concatenation, adding no separator.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

class LocalFileFunc implements rx.functions.Func1<String, File> {

   final FileManagerActivity activity;

   LocalFileFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public File call(String s) {
      return new File(FileManagerActivity.LOCAL_PATH + s);
   }
}
