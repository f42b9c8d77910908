package com.gartavio.www.uav.ui.activity;

import java.io.File;
import java.io.FileFilter;

/**
 * Lists the day directories of the local mirror. Only all-digit names such as "20180101" pass,
 * because FileManagerActivity.sortDirs parses each name as a number.
 */
class ListDirsFunc implements rx.functions.Func1<File, File[]>, FileFilter {

   final FileManagerActivity activity;

   ListDirsFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public File[] call(File dir) {
      return dir.listFiles(this);
   }

   @Override
   public boolean accept(File file) {
      return file.isDirectory() && file.getName().matches("\\d+");
   }
}
