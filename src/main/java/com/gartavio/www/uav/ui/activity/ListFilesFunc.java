package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.NetworkUtil;

import java.io.File;
import java.io.FileFilter;

/**
 * Lists the files of one local day directory, leaving out partial downloads (TEMP_SUFFIX). Only
 * names with at least 8 digits pass, as batchDownLoadSmallFile names them, because
 * FileManagerActivity.sortFiles reads the first digits of each name.
 */
class ListFilesFunc implements rx.functions.Func1<File, File[]>, FileFilter {

   final FileManagerActivity activity;

   ListFilesFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public File[] call(File dir) {
      return dir.listFiles(this);
   }

   @Override
   public boolean accept(File file) {
      return file.isFile() && !file.getName().endsWith(FileManagerActivity.TEMP_SUFFIX)
         && NetworkUtil.extractDigits(file.getName()).length() >= 8;
   }
}
